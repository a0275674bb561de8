/*
 * Closed row showing only an offer's title: bind stores the item through the base class, then
 * writes the title.
 */
package com.evtabex.abenity.ui.offers;

import android.content.Context;
import android.widget.TextView;

import com.evtabex.abenity.domain.model.coupon.OfferModel;
import com.evtabex.abenity.ui.offers.items.ListItem;
import com.evtabex.abenity.ui.offers.items.ScreenType;

/**
 * Closed offer row: the offer's title. A subclass supplies titleText.
 */
public class BaseOfferClosedView extends BaseItemView<ListItem<OfferModel>> {

    protected TextView titleText;

    public BaseOfferClosedView(Context context) {
        super(context, ScreenType.OFFER_CLOSED);
    }

    @Override
    public void bind(ListItem<OfferModel> item) {
        super.bind(item);
        // The subclass must set titleText before bind is called, or this throws
        // NullPointerException.
        titleText.setText(item.getData().getTitle());
    }
}
