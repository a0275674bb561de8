/*
 * Inflates the location layout for BaseOfferView, assigns its locations text view, then calls the
 * base class's afterViews. Registering with a private notifier in the constructor, plus a single
 * inflation guarded by a flag, makes onViewChanged run once per view.
 */
package com.evtabex.abenity.ui.offers;

import android.content.Context;
import android.view.View;

import com.abenity.kohls.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OfferLocationView
        extends BaseOfferView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public OfferLocationView(Context context) {
        super(context);
        init_();
    }

    /**
     * Creates and inflates the view in one step, so locationsText is set before the caller uses
     * it.
     */
    public static BaseOfferView create(Context context) {
        OfferLocationView instance = new OfferLocationView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_coupon_offer_location_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping the global notifier only around registration attaches this listener to the
        // view's own notifier.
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
        locationsText = hasViews.internalFindViewById(R.id.tvOfferLocations);
        // Called only after locationsText is assigned, so afterViews sees the view that was looked
        // up.
        afterViews();
    }
}
