package com.evtabex.abenity.ui.offers.items;

/** The kinds of rows on the offers screen. */
public enum ScreenType {
    FILTER,
    FAVORITES,
    OFFER_CLOSED,
    OFFER_DETAIL,
    OFFER_LOCATION
}
