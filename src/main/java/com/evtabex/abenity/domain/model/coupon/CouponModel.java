package com.evtabex.abenity.domain.model.coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * A vendor and its offers, as the app gets them in JSON.
 */
public class CouponModel {

    private VendorModel vendor = new VendorModel();
    private List<OfferModel> offers = new ArrayList<>();

    public VendorModel getVendor() {
        return vendor;
    }

    public List<OfferModel> getOffers() {
        return offers;
    }
}
