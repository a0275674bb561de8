/*
 * Binds one offer's details into a detail row and handles its action buttons. bind shows or hides
 * each text and button from the offer's fields, hiding every button first; the click handlers,
 * wired by OfferDetailView, call the protected open and call methods here. codeCopied is shared by
 * bind, fetchCode and openOnlineOffer: while it is false, opening the online offer first fetches a
 * code from the API and shows it in a dialog, and only after the user copies it does the offer
 * page open. The subclass assigns the view fields after inflation.
 */
package com.evtabex.abenity.ui.offers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtabex.abenity.domain.model.coupon.OfferModel;
import com.evtabex.abenity.domain.model.coupon.VendorModel;
import com.evtabex.abenity.models.Code;
import com.evtabex.abenity.navigation.BrowserLauncher;
import com.evtabex.abenity.navigation.LaunchTarget;
import com.evtabex.abenity.network.ApiCallback;
import com.evtabex.abenity.network.PerksApi;
import com.evtabex.abenity.ui.dialogs.CopyCodeDialog;
import com.evtabex.abenity.ui.offers.items.OfferDetailItem;
import com.evtabex.abenity.ui.offers.items.ScreenType;
import com.evtabex.abenity.ui.view.OfferGradientButton;
import com.evtabex.abenity.util.FormatStrings;

import java.util.Locale;

import kotlin.Unit;

public class BaseOfferDetailView extends BaseItemView<OfferDetailItem> {

    protected TextView descriptionText;
    protected TextView disclaimerText;
    protected OfferGradientButton onlineButton;
    protected OfferGradientButton overPhoneButton;
    protected OfferGradientButton mobileButton;
    protected OfferGradientButton phoneButton;
    protected OfferGradientButton printButton;
    protected OfferGradientButton promoButton;
    protected TextView couponText;
    protected TextView instructionText;
    protected TextView phoneInstructionText;
    protected TextView codeText;
    protected LinearLayout codesLayout;
    /**
     * Assigned by the subclass; used both to fetch codes and for the host that every offer URL is
     * built on.
     */
    protected PerksApi offerApi;
    protected ClipboardManager clipboardManager;
    /**
     * true when the offer has no code to fetch or a code has already been fetched; false makes
     * openOnlineOffer fetch a code first. Reset on every bind.
     */
    boolean codeCopied = false;

    public BaseOfferDetailView(Context context) {
        super(context, ScreenType.OFFER_DETAIL);
    }

    @Override
    public void bind(OfferDetailItem item) {
        super.bind(item);
        // The offer sits in the second slot of the item's data pair; the first slot carries the
        // vendor that openPrintOffer uses.
        OfferModel offer = item.getData().second;
        String description = offer.getDescription();
        String disclaimer = offer.getDisclaimer();
        String onlineLink = offer.getOnlineDownloadLink();
        String phoneNumber = offer.getPhoneNumber();
        String couponCode = offer.getCouponCode();
        String promoDownloadLink = offer.getPromoDownloadLink();
        String instructions = offer.getInstructions();
        String phoneInstruction = offer.getPhoneInstructions();
        long vendorId = offer.getVendorId();
        boolean hasCodes = offer.getCodeCount() > 0;
        Log.d("TESTTAG", "CODES " + hasCodes + " " + offer.getCodes());
        boolean mobile = offer.isMobile();
        boolean printable = offer.isPrintable();

        if (TextUtils.isEmpty(description)) {
            descriptionText.setVisibility(GONE);
        } else {
            descriptionText.setText(description);
            descriptionText.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(disclaimer)) {
            disclaimerText.setVisibility(GONE);
        } else {
            disclaimerText.setText(disclaimer);
            disclaimerText.setVisibility(VISIBLE);
        }

        // Every button and the coupon line start hidden, so nothing shown by an earlier bind
        // carries over; each is shown again only if its own condition below holds.
        couponText.setVisibility(GONE);
        onlineButton.setVisibility(GONE);
        overPhoneButton.setVisibility(GONE);
        mobileButton.setVisibility(GONE);
        phoneButton.setVisibility(GONE);
        printButton.setVisibility(GONE);
        promoButton.setVisibility(GONE);

        // With no codes there is nothing to fetch, so codeCopied starts true and the online button
        // opens the page directly. With codes it starts false until a fetch succeeds.
        if (!hasCodes) {
            codeCopied = true;
            codesLayout.setVisibility(GONE);
        } else {
            codeCopied = false;
            codesLayout.setVisibility(VISIBLE);
            SpannableString content = new SpannableString("Get Code");
            // The underline spans indices 0 to 8, the full length of "Get Code".
            content.setSpan(new UnderlineSpan(), 0, 8, 0);
            codeText.setText(content);
            codeText.setTextColor(Color.parseColor("#0074CC"));
            // The first tap fetches the code; on success, fetchCode replaces this listener with
            // one that does nothing.
            codeText.setOnClickListener(view -> {
                fetchCode(vendorId, offer, "Get Code", view);
            });
        }

        if (!TextUtils.isEmpty(onlineLink)) {
            onlineButton.setVisibility(VISIBLE);
            // The coupon line needs both an online link and a coupon code; for label "Promo" and
            // code "SAVE10" it reads "Promo: SAVE10".
            if (!TextUtils.isEmpty(couponCode)) {
                couponText.setVisibility(VISIBLE);
                couponText.setText(String.format(FormatStrings.LOCALE, "%s: %s", offer.getCouponLabel(), couponCode));
            }
        }
        // The over-phone button needs the vendor id to be exactly 50 and the phone instructions to
        // contain non-blank text.
        if (vendorId == 50 && !phoneInstruction.trim().isEmpty()) {
            overPhoneButton.setVisibility(VISIBLE);
        }
        if (mobile) {
            mobileButton.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneButton.setVisibility(VISIBLE);
        }
        // A mobile offer never shows the print button, even when it is printable.
        if (printable && !mobile) {
            printButton.setVisibility(VISIBLE);
        }
        // The promo button needs a non-printable offer and a promo link that differs from the
        // online link when case is ignored; a promo link equal to the online link except for case
        // stays hidden.
        if (!printable && !TextUtils.isEmpty(promoDownloadLink)
                && !promoDownloadLink.equalsIgnoreCase(onlineLink)) {
            promoButton.setVisibility(VISIBLE);
        }
        setTextOrHide(instructionText, instructions);

        // Phone instructions whose trimmed text is exactly "1" are hidden just as empty ones are;
        // any other non-empty text is shown.
        if (!phoneInstruction.trim().equals("1")) {
            setTextOrHide(phoneInstructionText, phoneInstruction);
        } else {
            setTextOrHide(phoneInstructionText, "");
        }
    }

    /**
     * Requests a code for this vendor and offer. Only onSuccess is overridden here; it shows the
     * code in black in place of the link, copies it to the clipboard under the given label, and
     * sets codeCopied.
     */
    private void fetchCode(long vendorId, OfferModel offer, String label, View view) {
        offerApi.getCode(String.valueOf(vendorId),
                String.valueOf(offer.getId()),
                new ApiCallback<Code>() {
                    @Override
                    public void onSuccess(Code data) {
                        codeText.setTextColor(Color.BLACK);
                        codeText.setText(data.getMessage());
                        // Replacing the listener stops later taps from fetching another code.
                        codeText.setOnClickListener(view -> {
                            onCodeClicked(view);
                        });
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText(label, data.getMessage()));
                        Toast.makeText(getContext(), "Discount Code Copied to Clipboard", Toast.LENGTH_SHORT).show();
                        codeCopied = true;
                    }

                    // Once the code is shown, further clicks do nothing
                    private void onCodeClicked(View view) {
                    }
                });
    }

    /**
     * Null and empty text both hide the view, because TextUtils.isEmpty treats them the same.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * Opens the offer page in the browser. If codeCopied is false, it fetches the code and returns
     * instead. The dialog's copy action copies the code and calls this method again, and that
     * second call, with codeCopied now true, reaches the browser branch.
     */
    protected void openOnlineOffer() {
        OfferModel offer = item.getData().second;
        long vendorId = offer.getVendorId();
        if (!codeCopied) {
            offerApi.getCode(String.valueOf(vendorId),
                    String.valueOf(offer.getId()),
                    new ApiCallback<Code>() {
                        @Override
                        public void onSuccess(Code data) {
                            codeText.setTextColor(Color.BLACK);
                            codeText.setText(data.getMessage());
                            codeText.setOnClickListener(view -> {
                                onCodeClicked(view);
                            });
                            // Set before the dialog opens, so the re-entrant call from copyCode
                            // skips the fetch instead of fetching again.
                            codeCopied = true;
                            new CopyCodeDialog(getContext())
                                    .setup(BaseOfferDetailView.this.item, data.getMessage(), () -> {
                                        copyCode("Get Code", data);
                                        return Unit.INSTANCE;
                                    })
                                    .show();
                        }

                        private void copyCode(String label, Code data) {
                            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText(label, data.getMessage()));
                            Toast.makeText(getContext(), "The following code has been copied to your clipboard: " + data.getMessage(), Toast.LENGTH_SHORT).show();
                            openOnlineOffer();
                        }

                        // Once the code is shown, further clicks do nothing
                        private void onCodeClicked(View view) {
                        }
                    });
            return;
        }
        String onlineDownloadLink = offer.getOnlineDownloadLink();
        String couponCode = offer.getCouponCode();

        String defaultUrl = String.format(Locale.US, "https://%s/perks/offer/%d:%d?display=redirect",
                offerApi.getHost(), offer.getVendorId(), offer.getId());
        // Both branches open the same redirect URL. They differ only in whether a code message is
        // passed and the coupon code is copied; a link holding the "<abty:localhost>" marker or
        // the API host gets neither.
        if (onlineDownloadLink.contains("<abty:localhost>") ||
                onlineDownloadLink.contains(offerApi.getHost())) {
            BrowserLauncher.getInstance().open(LaunchTarget.BROWSER, defaultUrl, null, true);
        } else {
            String message = "";
            if (!TextUtils.isEmpty(couponCode)) {
                message = String.format(FormatStrings.LOCALE, "Code: %s", couponCode);
            }
            BrowserLauncher.getInstance().open(LaunchTarget.BROWSER, defaultUrl, message, true, true);

            if (!TextUtils.isEmpty(couponCode)) {
                ClipData clip = ClipData.newPlainText("com.example.offers", couponCode);
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(getContext(),
                        String.format(FormatStrings.LOCALE, "Copied %s to clipboard", couponCode),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Follows the same steps as the part of openOnlineOffer that opens the browser, but with
     * display=mobile and no code fetch beforehand.
     */
    protected void openMobileOffer() {
        OfferModel offer = item.getData().second;
        String onlineDownloadLink = offer.getOnlineDownloadLink();
        String couponCode = offer.getCouponCode();

        String defaultUrl = String.format(Locale.US, "https://%s/perks/offer/%d:%d?display=mobile",
                offerApi.getHost(), offer.getVendorId(), offer.getId());
        if (onlineDownloadLink.contains("<abty:localhost>") ||
                onlineDownloadLink.contains(offerApi.getHost())) {
            BrowserLauncher.getInstance().open(LaunchTarget.BROWSER, defaultUrl, null, true);
        } else {
            String message = "";
            if (!TextUtils.isEmpty(couponCode)) {
                message = String.format(FormatStrings.LOCALE, "Code: %s", couponCode);
            }
            BrowserLauncher.getInstance().open(LaunchTarget.BROWSER, defaultUrl, message, true, true);

            if (!TextUtils.isEmpty(couponCode)) {
                ClipData clip = ClipData.newPlainText("com.example.offers", couponCode);
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(getContext(),
                        String.format(FormatStrings.LOCALE, "Copied %s to clipboard", couponCode),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected void callPhone() {
        OfferModel offer = item.getData().second;
        String phoneNumber = offer.getPhoneNumber();
        BrowserLauncher.getInstance().dial(phoneNumber);
    }

    protected void openPrintOffer() {
        OfferModel offer = item.getData().second;
        // Unlike the other URLs, the print URL takes its vendor id from the vendor in the item's
        // first slot and formats both ids with %s.
        VendorModel vendor = item.getData().first.getVendor();

        String defaultUrl = String.format(FormatStrings.LOCALE, "https://%s/perks/offer/%s:%s?display=print",
                offerApi.getHost(), vendor.getId(), offer.getId());
        BrowserLauncher.getInstance().open(LaunchTarget.BROWSER, defaultUrl, null, true);
    }

    /**
     * Picks where the promo link opens. Links with the marker or the API host open in the browser
     * after the marker is replaced by the host. PDF links open in the browser with the last flag
     * false. Anything else opens with the ACTIVITY target.
     */
    protected void openPromoLink() {
        String promoDownloadLink = item.getData().second.getPromoDownloadLink();
        if (promoDownloadLink.contains("<abty:localhost>") ||
                promoDownloadLink.contains(offerApi.getHost())) {
            // replaceAll takes a regex, but the marker contains no regex metacharacters, so it
            // matches literally.
            promoDownloadLink = promoDownloadLink
                    .replaceAll("<abty:localhost>", offerApi.getHost());
            BrowserLauncher.getInstance().open(LaunchTarget.BROWSER, promoDownloadLink, null, true);
        } else if (promoDownloadLink.endsWith(".pdf")) {
            BrowserLauncher.getInstance().open(LaunchTarget.BROWSER, promoDownloadLink, null, false);
        } else {
            BrowserLauncher.getInstance().open(LaunchTarget.ACTIVITY, promoDownloadLink, null, false, true);
        }
    }

    /**
     * The plain offer page, with no display parameter; the over-phone button leads here.
     */
    protected void openOfferPage() {
        OfferModel offer = item.getData().second;
        String offerPage = String.format("https://%s/perks/offer/%s:%s",
                offerApi.getHost(), offer.getVendorId(), offer.getId());
        BrowserLauncher.getInstance().open(LaunchTarget.BROWSER, offerPage, null, true);
    }
}
