/*
 * Starts OffersActivity under Robolectric, with or without a coupon extra, and checks the rows it
 * builds. It checks their count, their exact view classes in order, and sample text.
 */
package com.evtabex.abenity.ui.offers;

import android.content.Intent;
import android.view.ViewGroup;

import com.abenity.kohls.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest {

    @Test
    public void startShowsFilterFavoritesAndEachOfferAsThreeRows() {
        // The coupon travels as a JSON string extra.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra(OffersActivity.EXTRA_COUPON, Offers.json(
                "{'vendor': {'id': 3}, 'offers': [{'id': 1, 'title': 'Half price'}, {'id': 2, 'title': 'Free gift'}]}"));
        ViewGroup rows = Offers.rows(Robolectric.buildActivity(OffersActivity.class, intent).setup().get());

        // Two fixed rows, then three rows per offer in offer order: 2 + 3 × 2 = 8.
        Class<?>[] expected = {OfferFilterView.class, OfferFavoritesView.class,
                ClosedOfferView.class, OfferDetailView.class, OfferLocationView.class,
                ClosedOfferView.class, OfferDetailView.class, OfferLocationView.class};
        assertEquals(expected.length, rows.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], rows.getChildAt(i).getClass());
        }
        assertEquals("Filter: All, Sort Nearest", Offers.text(rows.getChildAt(0), R.id.tvFilterText));
        // Index 5 = 2 fixed rows + 3 rows for the first offer, which lands on the second offer's
        // closed row.
        assertEquals("Free gift", Offers.text(rows.getChildAt(5), R.id.tvOfferTitle));
    }

    @Test
    public void withoutCouponOnlyFilterAndFavoritesShow() {
        // With no coupon extra, no offer rows are added.
        assertEquals(2, Offers.rows(Offers.activity()).getChildCount());
    }
}
