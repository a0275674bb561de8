/*
 * A coupon's vendor from JSON: id 0 and name "" when absent.
 */
package com.evtabex.abenity.domain.model.coupon;

public class VendorModel {

    private long id;
    private String name = "";

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
