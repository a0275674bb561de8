/*
 * Shared helpers for the offer UI tests. They parse coupon JSON with Gson, start OffersActivity
 * under Robolectric, and read back view text, the next started intent and the clipboard.
 */
package com.evtabex.abenity.ui.offers;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtabex.abenity.domain.model.coupon.CouponModel;
import com.evtabex.abenity.ui.offers.items.OfferDetailItem;
import com.google.gson.Gson;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: offers from JSON (single quotes allowed), bound into views as OffersActivity does. */
final class Offers {

    private Offers() {
    }

    static String json(String text) {
        // Every single quote becomes a double quote, so test text can't hold a literal apostrophe.
        return text.replace('\'', '"');
    }

    static CouponModel coupon(String text) {
        return new Gson().fromJson(json(text), CouponModel.class);
    }

    static OffersActivity activity() {
        // setup() drives the activity through its create-to-resume lifecycle before returning it.
        return Robolectric.buildActivity(OffersActivity.class).setup().get();
    }

    /** The detail row of the coupon's first offer, in a started OffersActivity. */
    static BaseOfferDetailView detail(String couponJson) {
        CouponModel coupon = coupon(couponJson);
        BaseOfferDetailView view = OfferDetailView.create(activity());
        // Takes index 0, so a coupon with no offers throws here.
        view.bind(new OfferDetailItem(coupon, coupon.getOffers().get(0)));
        return view;
    }

    /** The rows of a started OffersActivity: the list inside its scroll view. */
    static ViewGroup rows(OffersActivity activity) {
        // Relies on the layout shape: content frame, then a scroll view, then the row list. Any
        // other nesting breaks these casts.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) scroll.getChildAt(0);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Intent startedIntent(Context context) {
        // The shadow hands out queued intents one at a time and returns null once none are left.
        return shadowOf((android.app.Application) context.getApplicationContext()).getNextStartedActivity();
    }

    static String clipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Gives null when nothing has been copied; otherwise only the first clip item's text is
        // returned.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }
}
