/*
 * Inflates the filter row layout for BaseFilterView and assigns the filter text and top divider
 * views that bind fills. Inflation happens once, from create or the framework, and then notifies
 * this view's private notifier so that onViewChanged runs.
 */
package com.evtabex.abenity.ui.offers;

import android.content.Context;
import android.view.View;

import com.abenity.kohls.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OfferFilterView
        extends BaseFilterView
        implements HasViews, OnViewChangedListener {

    /**
     * Set once the layout is inflated; later onFinishInflate calls go straight to the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public OfferFilterView(Context context) {
        super(context);
        init_();
    }

    /**
     * Inflates right away, so both fields are set before bind uses them.
     */
    public static BaseFilterView create(Context context) {
        OfferFilterView instance = new OfferFilterView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_offer_filter, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous global notifier is restored after registering, so only this view's notifier
        // holds the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        filterText = hasViews.internalFindViewById(R.id.tvFilterText);
        topDivider = hasViews.internalFindViewById(R.id.vFilterTopDivider);
    }
}
