/*
 * Builds the offers screen in code rather than from a layout: a vertical list inside a scroll
 * view. The filter and favorites rows always come first. When a coupon's JSON arrives in the
 * intent, three rows follow for each offer. Each row comes from its own create method and is bound
 * at once with a ListItem that carries its ScreenType.
 */
package com.evtabex.abenity.ui.offers;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evtabex.abenity.domain.model.coupon.CouponModel;
import com.evtabex.abenity.domain.model.coupon.OfferModel;
import com.evtabex.abenity.ui.offers.items.ListItem;
import com.evtabex.abenity.ui.offers.items.OfferDetailItem;
import com.evtabex.abenity.ui.offers.items.ScreenType;
import com.google.gson.Gson;

/**
 * The offers screen: the filter row, the favorites row, then each offer of the coupon (JSON in the
 * string extra "coupon") as its title, detail and location rows.
 */
public class OffersActivity extends Activity {

    public static final String EXTRA_COUPON = "coupon";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);

        BaseFilterView filterView = OfferFilterView.create(this);
        // The filter row is bound with false as its data and the favorites row with null, so
        // neither depends on the coupon.
        filterView.bind(new ListItem<>(ScreenType.FILTER, false));
        rows.addView(filterView);
        BaseFavoritesView favoritesView = OfferFavoritesView.create(this);
        favoritesView.bind(new ListItem<>(ScreenType.FAVORITES, null));
        rows.addView(favoritesView);

        String json = getIntent().getStringExtra(EXTRA_COUPON);
        // Without the extra, the screen keeps its default title and shows only the two fixed rows.
        if (json != null) {
            CouponModel coupon = new Gson().fromJson(json, CouponModel.class);
            setTitle(coupon.getVendor().getName());
            // Rows follow the order of the JSON offers array, as closed, detail, then location for
            // each offer; an empty array adds nothing.
            for (OfferModel offer : coupon.getOffers()) {
                BaseOfferClosedView closedView = ClosedOfferView.create(this);
                closedView.bind(new ListItem<>(ScreenType.OFFER_CLOSED, offer));
                rows.addView(closedView);
                BaseOfferDetailView detailView = OfferDetailView.create(this);
                detailView.bind(new OfferDetailItem(coupon, offer));
                rows.addView(detailView);
                BaseOfferView locationView = OfferLocationView.create(this);
                locationView.bind(new ListItem<>(ScreenType.OFFER_LOCATION, offer));
                rows.addView(locationView);
            }
        }
        // Only the rows scroll: a ScrollView holds one child, the vertical list.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(rows);
        setContentView(scrollView);
    }
}
