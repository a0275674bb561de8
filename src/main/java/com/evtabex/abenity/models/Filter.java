package com.evtabex.abenity.models;

import java.util.Collection;

/**
 * The offer categories that the user has chosen; none chosen means all.
 */
public class Filter {

    private final Collection<String> categories;

    public Filter(Collection<String> categories) {
        this.categories = categories;
    }

    public String getShowableTitle() {
        return categories.isEmpty() ? "All" : String.join(", ", categories);
    }
}
