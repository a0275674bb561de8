package com.evtabex.abenity.ui.offers;

import android.content.Intent;
import android.view.View;

import com.abenity.kohls.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OfferDetailViewTest {

    /**
     * Fills every text and link and sets mobile but not printable, so every button except print is
     * expected to show.
     */
    private static final String FULL = "{'vendor': {'id': 50}, 'offers': [{'id': 9, 'vendorId': 50, "
            + "'description': 'Half price', 'disclaimer': 'Members only', "
            + "'onlineDownloadLink': 'https://shop.example.com', 'couponLabel': 'Promo Code', 'couponCode': 'SAVE10', "
            + "'phoneNumber': '555-0100', 'promoDownloadLink': 'https://shop.example.com/flyer', "
            + "'instructions': 'Show at the till', 'phoneInstructions': 'Ask for the deal', 'codes': 2, "
            + "'mobile': true}]}";

    private static String offer(String fields) {
        return "{'vendor': {'id': 7}, 'offers': [{'id': 9, 'vendorId': 4, " + fields + "}]}";
    }

    private static boolean shows(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent click(View view, int id) {
        view.findViewById(id).performClick();
        // Reads back the intent that the click started; the tests expect null when nothing
        // started.
        return Offers.startedIntent(view.getContext());
    }

    @Test
    public void detailShowsOfferTextsAndButtonsThatApply() {
        BaseOfferDetailView view = Offers.detail(FULL);
        assertEquals("Half price", Offers.text(view, R.id.tvDescriptionText));
        assertEquals("Members only", Offers.text(view, R.id.tvDisclaimerText));
        assertEquals("Promo Code: SAVE10", Offers.text(view, R.id.tvCouponText));
        assertEquals("Show at the till", Offers.text(view, R.id.tvInstructionText));
        assertEquals("Ask for the deal", Offers.text(view, R.id.tvPhoneInstructionText));
        assertEquals("Get Code", Offers.text(view, R.id.code));
        for (int id : new int[]{R.id.ofgOnlineButton, R.id.ofgOverPhoneButton, R.id.ofgMobileButton,
                R.id.ofgPhoneButton, R.id.ofgPromoButton, R.id.llCodes}) {
            assertTrue(shows(view, id));
        }
        // Print stays hidden because FULL sets mobile, and mobile hides print even when printable
        // is true, as a later assertion checks.
        assertEquals(false, shows(view, R.id.ofgPrintButton));
    }

    @Test
    public void branchRulesDecideWhatShows() {
        // Without codes the code block hides. Phone instructions ' 1 ', a coupon code without a
        // label and an absent description are all expected to stay hidden.
        BaseOfferDetailView bare = Offers.detail(offer("'phoneInstructions': ' 1 ', 'couponCode': 'X'"));
        assertEquals(false, shows(bare, R.id.llCodes));
        assertEquals(false, shows(bare, R.id.tvPhoneInstructionText));
        assertEquals(false, shows(bare, R.id.tvCouponText));
        assertEquals(false, shows(bare, R.id.ofgOverPhoneButton));
        assertEquals(false, shows(bare, R.id.tvDescriptionText));

        // Phone instructions alone do not show the over-phone button for this offer.
        assertEquals(false, shows(Offers.detail(offer("'phoneInstructions': 'Call us'")), R.id.ofgOverPhoneButton));
        // A printable offer shows print and hides promo even when it has a promo link.
        BaseOfferDetailView printable = Offers.detail(offer("'printable': true, 'promoDownloadLink': 'https://p.example.com'"));
        assertTrue(shows(printable, R.id.ofgPrintButton));
        assertEquals(false, shows(printable, R.id.ofgPromoButton));
        assertEquals(false, shows(Offers.detail(offer("'printable': true, 'mobile': true")), R.id.ofgPrintButton));
        // Promo hides when its link equals the online link apart from letter case, here A against
        // a in the host.
        assertEquals(false, shows(Offers.detail(offer(
                "'onlineDownloadLink': 'https://A.example.com', 'promoDownloadLink': 'https://a.example.com'")),
                R.id.ofgPromoButton));
    }

    @Test
    public void onlineWithoutCodesOpensRedirectPage() {
        BaseOfferDetailView onHost = Offers.detail(offer(
                "'onlineDownloadLink': 'https://localhost:8089/deal', 'couponCode': 'SAVE10'"));
        // For a link on the API host, the click opens the redirect page with no toast and nothing
        // on the clipboard, even though a coupon code is set.
        Intent intent = click(onHost, R.id.ofgOnlineButton);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://localhost:8089/perks/offer/4:9?display=redirect", intent.getDataString());
        assertNull(ShadowToast.getLatestToast());
        assertNull(Offers.clipboard(onHost.getContext()));

        BaseOfferDetailView outside = Offers.detail(offer(
                "'onlineDownloadLink': 'https://shop.example.com', 'couponCode': 'SAVE10'"));
        // For an outside link, the redirect URL is the same, but the coupon code is also copied
        // and toasted as Code: SAVE10.
        intent = click(outside, R.id.ofgOnlineButton);
        assertEquals("https://localhost:8089/perks/offer/4:9?display=redirect", intent.getDataString());
        assertTrue(ShadowToast.showedToast("Code: SAVE10"));
        assertEquals("SAVE10", Offers.clipboard(outside.getContext()));
    }

    @Test
    public void mobileOpensMobilePage() {
        BaseOfferDetailView view = Offers.detail(offer("'mobile': true, 'onlineDownloadLink': '<abty:localhost>/m'"));
        // Mobile uses the same offer path as online, with display=mobile.
        assertEquals("https://localhost:8089/perks/offer/4:9?display=mobile",
                click(view, R.id.ofgMobileButton).getDataString());
    }

    @Test
    public void callOpensDialer() {
        // The tel: prefix comes from BrowserLauncher.dial, which passes the number through
        // unchanged.
        Intent intent = click(Offers.detail(offer("'phoneNumber': '555-0100'")), R.id.ofgPhoneButton);
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:555-0100", intent.getDataString());
    }

    @Test
    public void printOpensPrintPageWithCouponVendor() {
        // Print uses the coupon vendor's id 7 rather than the offer's vendorId 4, so the URL reads
        // 7:9.
        assertEquals("https://localhost:8089/perks/offer/7:9?display=print",
                click(Offers.detail(offer("'printable': true")), R.id.ofgPrintButton).getDataString());
    }

    @Test
    public void promoOpensHostLinkPdfOrActivity() {
        Intent host = click(Offers.detail(offer("'promoDownloadLink': 'https://<abty:localhost>/promo'")),
                R.id.ofgPromoButton);
        assertEquals("https://localhost:8089/promo", host.getDataString());
        assertTrue(host.hasCategory(Intent.CATEGORY_BROWSABLE));

        // A .pdf link outside the host opens unchanged in a browser.
        Intent pdf = click(Offers.detail(offer("'promoDownloadLink': 'https://p.example.com/f.pdf'")),
                R.id.ofgPromoButton);
        assertEquals("https://p.example.com/f.pdf", pdf.getDataString());
        assertTrue(pdf.hasCategory(Intent.CATEGORY_BROWSABLE));

        // Any other link goes out as a plain ACTION_VIEW without the browsable category.
        Intent other = click(Offers.detail(offer("'promoDownloadLink': 'market://details?id=shop'")),
                R.id.ofgPromoButton);
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("market://details?id=shop", other.getDataString());
        assertEquals(false, other.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void overPhoneOpensPlainOfferPage() {
        BaseOfferDetailView view = Offers.detail(
                "{'vendor': {'id': 7}, 'offers': [{'id': 9, 'vendorId': 50, 'phoneInstructions': 'Call us'}]}");
        // Over-phone opens the offer page with no display parameter, built from vendorId 50 and id
        // 9.
        assertEquals("https://localhost:8089/perks/offer/50:9", click(view, R.id.ofgOverPhoneButton).getDataString());
    }
}
