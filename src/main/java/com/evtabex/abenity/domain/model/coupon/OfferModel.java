/*
 * One offer from a coupon's JSON: its own id and its vendor's id, display texts, links and a phone
 * number, two flags, a count of codes and a list of locations. Getters hand back the fields as
 * they are.
 */
package com.evtabex.abenity.domain.model.coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * One offer of a vendor. Gson fills it from JSON whose keys are the field names; a text that the
 * JSON leaves out reads as "".
 */
public class OfferModel {

    /**
     * Numbers that the JSON leaves out stay 0.
     */
    private long id;
    private long vendorId;
    private String title = "";
    private String description = "";
    private String disclaimer = "";
    private String onlineDownloadLink = "";
    private String phoneNumber = "";
    private String couponCode = "";
    private String couponLabel = "";
    private String promoDownloadLink = "";
    private String instructions = "";
    private String phoneInstructions = "";
    /** How many discount codes the perks API holds for this offer. */
    private int codes;
    /**
     * Both flags read false unless the JSON sets them to true.
     */
    private boolean mobile;
    private boolean printable;
    /**
     * Starts empty, so joining it for the location row gives "" and that row stays hidden.
     */
    private List<String> locations = new ArrayList<>();

    public long getId() {
        return id;
    }

    public long getVendorId() {
        return vendorId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getOnlineDownloadLink() {
        return onlineDownloadLink;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponLabel() {
        return couponLabel;
    }

    public String getPromoDownloadLink() {
        return promoDownloadLink;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getPhoneInstructions() {
        return phoneInstructions;
    }

    public int getCodes() {
        return codes;
    }

    /**
     * Reads the same field as getCodes, so the two never differ.
     */
    public int getCodeCount() {
        return codes;
    }

    public boolean isMobile() {
        return mobile;
    }

    public boolean isPrintable() {
        return printable;
    }

    /**
     * Returns the list itself, not a copy, so changes to it change this offer.
     */
    public List<String> getLocations() {
        return locations;
    }
}
