/*
 * Sort orders; FilterRepository saves the constant's name, so renaming one breaks saved choices.
 */
package com.evtabex.abenity.models;

public enum SortType {
    NEAREST("Nearest"),
    NEWEST("Newest");

    private final String filterViewTitle;

    SortType(String filterViewTitle) {
        this.filterViewTitle = filterViewTitle;
    }

    public String getFilterViewTitle() {
        return filterViewTitle;
    }
}
