package com.evtabex.abenity.ui.offers.items;

/**
 * A row of the offers screen: its type and the data that it shows.
 */
public class ListItem<T> {

    protected final ScreenType type;
    private final T data;

    public ListItem(ScreenType type, T data) {
        this.type = type;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
