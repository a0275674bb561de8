/*
 * Inflates the closed-offer layout into a BaseOfferClosedView and assigns its title view. The
 * constructor registers this view with its own notifier. Inflation runs once, whether create or
 * the framework calls onFinishInflate, and then tells the notifier, whose callback onViewChanged
 * looks up the title view by id.
 */
package com.evtabex.abenity.ui.offers;

import android.content.Context;
import android.view.View;

import com.abenity.kohls.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClosedOfferView
        extends BaseOfferClosedView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating a second time when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public ClosedOfferView(Context context) {
        super(context);
        init_();
    }

    /**
     * Builds the view in code and calls onFinishInflate directly, so titleText is assigned before
     * it returns.
     */
    public static BaseOfferClosedView create(Context context) {
        ClosedOfferView instance = new ClosedOfferView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_coupon_offer_closed_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The global notifier is swapped in only while registering, so the listener attaches to
        // this view's notifier and the previous one is restored.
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
        titleText = hasViews.internalFindViewById(R.id.tvOfferTitle);
    }
}
