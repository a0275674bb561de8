/*
 * Drives code fetches from the detail row, through the HTTP client, to a local server seeded with
 * two codes for vendor 4, offer 9. Each test builds a detail view from coupon JSON and clicks it.
 * It then waits by polling and idling the main looper, because answers come from a background
 * thread and are posted to that looper. The tests check that codes come out in order and that a
 * shown code stays put. They also check that an offer missing from the codes file leaves the
 * button unchanged, and that the online button fetches a code into a dialog before any page opens.
 */
package com.evtabex.abenity.ui.offers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.abenity.kohls.R;
import com.evtabex.abenity.domain.model.coupon.CouponModel;
import com.evtabex.abenity.ui.offers.items.OfferDetailItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import perksapi.PerksApiStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Code fetches against the perks API stand-in, started on the port of the app's setting. */
@RunWith(RobolectricTestRunner.class)
public class CodeFetchTest {

    private PerksApiStub server;

    @Before
    public void startServer() throws Exception {
        Path codes = Files.createTempFile("codes", ".txt");
        // Each line pairs vendorId:offerId with a code, and the assertions expect them handed out
        // in file order: FIRST-111, then SECOND-222.
        Files.writeString(codes, "4:9 FIRST-111\n4:9 SECOND-222\n");
        // The port comes from the app's perks_api_url setting, so the server listens where the
        // client from ApiFactory connects.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.perks_api_url)).getPort();
        server = new PerksApiStub(port, codes);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds or ten seconds pass. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms give the ten-second cap. On timeout the loop just ends, so the
        // assertion that follows reports the failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static BaseOfferDetailView detail(int offerId, String link) {
        // vendorId 4 and offer id 9 must match the file's 4:9 key for a fetch to find a code.
        // 'codes': 2 is what shows the code controls.
        return Offers.detail("{'vendor': {'id': 7}, 'offers': [{'id': " + offerId
                + ", 'vendorId': 4, 'codes': 2, 'onlineDownloadLink': '" + link + "'}]}");
    }

    @Test
    public void getCodeShowsAndCopiesFetchedCodeOnce() throws Exception {
        BaseOfferDetailView view = detail(9, "");
        TextView code = view.findViewById(R.id.code);
        code.performClick();
        // The text leaving its initial Get Code label means the posted callback has run.
        await(() -> !code.getText().toString().equals("Get Code"));
        assertEquals("FIRST-111", code.getText().toString());
        assertEquals("FIRST-111", Offers.clipboard(view.getContext()));
        assertEquals("Discount Code Copied to Clipboard", ShadowToast.getTextOfLatestToast());

        // A second click on a view that already shows a code must not fetch again; otherwise the
        // next view would receive FIRST-111 instead of SECOND-222.
        code.performClick();
        BaseOfferDetailView other = detail(9, "");
        other.findViewById(R.id.code).performClick();
        await(() -> !Offers.text(other, R.id.code).equals("Get Code"));
        assertEquals("SECOND-222", Offers.text(other, R.id.code));
        assertEquals("FIRST-111", code.getText().toString());

        BaseOfferDetailView usedUp = detail(8, "");
        usedUp.findViewById(R.id.code).performClick();
        // There is no change to wait for here, so the test sleeps half a second and idles once
        // before checking that nothing happened.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Get Code", Offers.text(usedUp, R.id.code));
    }

    @Test
    public void onlineWithCodesShowsDialogAndCopyOpensRedirect() throws Exception {
        BaseOfferDetailView view = detail(9, "<abty:localhost>/deal");
        view.findViewById(R.id.ofgOnlineButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("FIRST-111", Offers.text(dialog.getWindow().getDecorView(), R.id.tvCopyCode));
        // Nothing has started yet, because the page opens only after Copy is pressed.
        assertNull(Offers.startedIntent(view.getContext()));

        dialog.findViewById(R.id.btnCopyCode).performClick();
        assertEquals("FIRST-111", Offers.clipboard(view.getContext()));
        assertEquals("The following code has been copied to your clipboard: FIRST-111",
                ShadowToast.getTextOfLatestToast());
        Intent intent = Offers.startedIntent(view.getContext());
        // The redirect URL is built from the API host and the offer's vendorId:id, not from the
        // link's /deal path.
        assertEquals("https://localhost:8089/perks/offer/4:9?display=redirect", intent.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void viewReboundFromOfferWithoutCodesShowsGetCodeAndFetchesBeforeOpening() throws Exception {
        BaseOfferDetailView view = Offers.detail(
                "{'vendor': {'id': 7}, 'offers': [{'id': 3, 'vendorId': 4, 'onlineDownloadLink': '<abty:localhost>/x'}]}");
        CouponModel coupon = Offers.coupon("{'vendor': {'id': 7}, 'offers': [{'id': 9, 'vendorId': 4, 'codes': 2, "
                + "'onlineDownloadLink': '<abty:localhost>/deal'}]}");
        // Rebinding the same view, first built from an offer without codes, to one with codes must
        // show the code controls again.
        view.bind(new OfferDetailItem(coupon, coupon.getOffers().get(0)));
        assertEquals(View.VISIBLE, view.findViewById(R.id.llCodes).getVisibility());

        view.findViewById(R.id.ofgOnlineButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("FIRST-111", Offers.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvCopyCode));
        assertNull(Offers.startedIntent(view.getContext()));
    }
}
