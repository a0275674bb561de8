package com.evtabex.abenity.util;

import java.util.Locale;

public final class FormatStrings {

    /** The locale of the texts that the app formats for the user. */
    public static final Locale LOCALE = Locale.US;

    private FormatStrings() {
    }
}
