package com.evtabex.abenity.ui.offers;

import android.content.Context;
import android.widget.LinearLayout;

import com.evtabex.abenity.ui.offers.items.ScreenType;

/**
 * A row of the offers screen: a vertical layout that a subclass inflates its layout into, and
 * that shows the item given to bind.
 */
public class BaseItemView<T> extends LinearLayout {

    protected final ScreenType screenType;
    protected T item;

    public BaseItemView(Context context, ScreenType screenType) {
        super(context);
        this.screenType = screenType;
        setOrientation(VERTICAL);
    }

    public void bind(T item) {
        this.item = item;
    }
}
