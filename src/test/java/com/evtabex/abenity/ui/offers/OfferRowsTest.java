/*
 * Robolectric tests that build single offer-list rows straight from their static factories, bind
 * each to a ListItem tagged with a ScreenType, and then read back text, visibility and link spans.
 * No activity is started, so the application context is enough. In the filter test the order of
 * steps matters: the first row is bound before any filter preferences exist, and the second is
 * bound after they are written.
 */
package com.evtabex.abenity.ui.offers;

import android.content.Context;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.abenity.kohls.R;
import com.evtabex.abenity.domain.model.coupon.OfferModel;
import com.evtabex.abenity.domain.repository.FilterRepository;
import com.evtabex.abenity.ui.offers.items.ListItem;
import com.evtabex.abenity.ui.offers.items.ScreenType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OfferRowsTest {

    @Test
    public void filterRowShowsSavedFilterAndSortAndDividerFollowsItem() {
        Context context = RuntimeEnvironment.getApplication();
        BaseFilterView unsaved = OfferFilterView.create(context);
        // The payload here is false and the top divider is expected to be GONE; below, true is
        // expected to make it VISIBLE.
        unsaved.bind(new ListItem<>(ScreenType.FILTER, false));
        assertEquals("Filter: All, Sort Nearest", Offers.text(unsaved, R.id.tvFilterText));
        assertEquals(View.GONE, unsaved.findViewById(R.id.vFilterTopDivider).getVisibility());

        // commit() writes synchronously, so the values are already stored when the next row binds
        // and reads them.
        context.getSharedPreferences(FilterRepository.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putStringSet(FilterRepository.KEY_CATEGORIES, Set.of("Travel", "Dining"))
                .putString(FilterRepository.KEY_SORT_TYPE, "NEWEST")
                .commit();
        BaseFilterView saved = OfferFilterView.create(context);
        saved.bind(new ListItem<>(ScreenType.FILTER, true));
        // Set.of keeps no order, yet the expected text lists Dining before Travel. The view must
        // therefore sort the categories, and it shows NEWEST as Newest.
        assertEquals("Filter: Dining, Travel, Sort Newest", Offers.text(saved, R.id.tvFilterText));
        assertEquals(View.VISIBLE, saved.findViewById(R.id.vFilterTopDivider).getVisibility());
    }

    @Test
    public void favoritesRowLinkIsTappable() {
        BaseFavoritesView view = OfferFavoritesView.create(RuntimeEnvironment.getApplication());
        view.bind(new ListItem<>(ScreenType.FAVORITES, null));
        TextView description = view.findViewById(R.id.tvFavoriteDescription);
        // The cast holds only if the text was set with spans; plain text would fail it and so fail
        // the test.
        Spanned text = (Spanned) description.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertTrue(links[0].getURL().startsWith("https://"));
        // LinkMovementMethod is what lets a URLSpan react to taps; without it the link would show
        // but do nothing.
        assertTrue(description.getMovementMethod() instanceof android.text.method.LinkMovementMethod);
    }

    @Test
    public void closedRowShowsTitleAndLocationRowShowsLocations() {
        Context context = RuntimeEnvironment.getApplication();
        // One parsed offer feeds both rows below, so title and locations come from the same model.
        OfferModel offer = Offers.coupon("{'offers': [{'title': 'Half price', 'locations': ['1 Main St', '2 Oak Ave']}]}")
                .getOffers().get(0);
        BaseOfferClosedView closed = ClosedOfferView.create(context);
        closed.bind(new ListItem<>(ScreenType.OFFER_CLOSED, offer));
        assertEquals("Half price", Offers.text(closed, R.id.tvOfferTitle));

        BaseOfferView locations = OfferLocationView.create(context);
        locations.bind(new ListItem<>(ScreenType.OFFER_LOCATION, offer));
        // The locations are expected joined by a newline, in list order.
        assertEquals("1 Main St\n2 Oak Ave", Offers.text(locations, R.id.tvOfferLocations));
        assertEquals(View.VISIBLE, locations.findViewById(R.id.tvOfferLocations).getVisibility());
    }
}
