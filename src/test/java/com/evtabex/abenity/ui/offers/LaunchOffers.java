/*
 * Runs OffersActivity under Robolectric with an optional coupon file named by the coupon system
 * property. It prints the screen title, then for each top-level row its class name, followed by
 * the texts of its visible, non-empty TextViews in layout order.
 */
package com.evtabex.abenity.ui.offers;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the app under Robolectric, its host here, and prints the rows that show with their
 * visible texts. Not a test: mvn -q test -Dtest=LaunchOffers -Dcoupon=stubs/coupon.json
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchOffers {

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String couponFile = System.getProperty("coupon");
        // Without the property, no extra is set and only the filter and favorites rows can print.
        if (couponFile != null) {
            intent.putExtra(OffersActivity.EXTRA_COUPON, Files.readString(Path.of(couponFile)));
        }
        OffersActivity activity = Robolectric.buildActivity(OffersActivity.class, intent).setup().get();
        System.out.println("Title: " + activity.getTitle());
        ViewGroup rows = Offers.rows(activity);
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("[" + rows.getChildAt(i).getClass().getSimpleName() + "]");
            print(rows.getChildAt(i));
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            // A hidden group hides its children too, so stopping here skips the whole subtree.
            return;
        }
        // A Button is a TextView, so buttons print their labels and are not descended into.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            // Indents continuation lines so multi-line texts, such as location lists, stay under
            // their row header.
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", "\n  "));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
