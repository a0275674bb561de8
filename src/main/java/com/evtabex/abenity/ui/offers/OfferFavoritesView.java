/*
 * Inflates the favorites layout for BaseFavoritesView and assigns its description view. A private
 * notifier runs onViewChanged once, right after the single inflation. The constructor also sets
 * the API client on the base class.
 */
package com.evtabex.abenity.ui.offers;

import android.content.Context;
import android.view.View;

import com.abenity.kohls.R;
import com.evtabex.abenity.network.ApiFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OfferFavoritesView
        extends BaseFavoritesView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called both by create and
     * by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public OfferFavoritesView(Context context) {
        super(context);
        init_();
    }

    /**
     * Inflates right away so description is set before bind uses it; binding a view that was never
     * inflated would find that field null.
     */
    public static BaseFavoritesView create(Context context) {
        OfferFavoritesView instance = new OfferFavoritesView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_offer_favorites, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping the global notifier only around registration ties this listener to this view's
        // own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        offerApi = ApiFactory.getApi(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        description = hasViews.internalFindViewById(R.id.tvFavoriteDescription);
    }
}
