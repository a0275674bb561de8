package com.evtabex.abenity.ui.offers;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.abenity.kohls.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest {

    private static ViewGroup rows(OffersActivity activity) {
        ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) scroll.getChildAt(0);
    }

    @Test
    public void startShowsFilterFavoritesAndEachOfferAsThreeRows() {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra(OffersActivity.EXTRA_COUPON, Offers.json(
                "{'vendor': {'id': 3}, 'offers': [{'id': 1, 'title': 'Half price'}, {'id': 2, 'title': 'Free gift'}]}"));
        ViewGroup rows = rows(Robolectric.buildActivity(OffersActivity.class, intent).setup().get());

        Class<?>[] expected = {OfferFilterView.class, OfferFavoritesView.class,
                ClosedOfferView.class, OfferDetailView.class, OfferLocationView.class,
                ClosedOfferView.class, OfferDetailView.class, OfferLocationView.class};
        assertEquals(expected.length, rows.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], rows.getChildAt(i).getClass());
        }
        assertEquals("Filter: All, Sort Nearest",
                ((TextView) rows.getChildAt(0).findViewById(R.id.tvFilterText)).getText().toString());
        assertEquals("Free gift", ((TextView) rows.getChildAt(5).findViewById(R.id.tvOfferTitle)).getText().toString());
    }

    @Test
    public void withoutCouponOnlyFilterAndFavoritesShow() {
        assertEquals(2, rows(Offers.activity()).getChildCount());
    }
}
