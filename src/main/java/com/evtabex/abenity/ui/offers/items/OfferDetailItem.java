package com.evtabex.abenity.ui.offers.items;

import android.util.Pair;

import com.evtabex.abenity.domain.model.coupon.CouponModel;
import com.evtabex.abenity.domain.model.coupon.OfferModel;

/**
 * The detail row's data: the coupon (for its vendor) and the offer.
 */
public class OfferDetailItem extends ListItem<Pair<CouponModel, OfferModel>> {

    public OfferDetailItem(CouponModel coupon, OfferModel offer) {
        super(ScreenType.OFFER_DETAIL, new Pair<>(coupon, offer));
    }
}
