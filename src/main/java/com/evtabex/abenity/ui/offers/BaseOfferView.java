package com.evtabex.abenity.ui.offers;

import android.content.Context;
import android.widget.TextView;

import com.evtabex.abenity.domain.model.coupon.OfferModel;
import com.evtabex.abenity.ui.offers.items.ListItem;
import com.evtabex.abenity.ui.offers.items.ScreenType;

/**
 * Location row: the offer's locations, one a line. A subclass supplies locationsText and calls
 * afterViews once it is bound.
 */
public class BaseOfferView extends BaseItemView<ListItem<OfferModel>> {

    protected TextView locationsText;

    public BaseOfferView(Context context) {
        super(context, ScreenType.OFFER_LOCATION);
    }

    /** Hides the locations until an offer that has some is bound. */
    protected void afterViews() {
        locationsText.setVisibility(GONE);
    }

    @Override
    public void bind(ListItem<OfferModel> item) {
        super.bind(item);
        String locations = String.join("\n", item.getData().getLocations());
        locationsText.setText(locations);
        locationsText.setVisibility(locations.isEmpty() ? GONE : VISIBLE);
    }
}
