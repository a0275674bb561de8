/*
 * Inflates the offer detail layout and connects it to BaseOfferDetailView. The constructor
 * registers with a private notifier and sets the clipboard manager and API client. Inflating the
 * layout fires onViewChanged, which looks up every widget by id and wires each action button to
 * the matching open or call method in the base class. The code link's click handler is set in
 * bind, not here.
 */
package com.evtabex.abenity.ui.offers;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.abenity.kohls.R;
import com.evtabex.abenity.network.ApiFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OfferDetailView
        extends BaseOfferDetailView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a later call skips inflation and only reaches the
     * superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public OfferDetailView(Context context) {
        super(context);
        init_();
    }

    /**
     * Constructs the view and inflates it right away, so the fields are filled before the caller
     * binds an item.
     */
    public static BaseOfferDetailView create(Context context) {
        OfferDetailView instance = new OfferDetailView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_coupon_offer_detail_view, this);
            // Must follow inflate, because onViewChanged looks views up by id and would get null
            // before the layout is attached.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Runs from the constructor, before any inflation, so the listener is registered before
     * notifyViewChanged fires.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Set here rather than after inflation; the code fetches in the base class and every URL
        // builder read it.
        offerApi = ApiFactory.getApi(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups search this view's own hierarchy through internalFindViewById.
        onlineButton = hasViews.internalFindViewById(R.id.ofgOnlineButton);
        overPhoneButton = hasViews.internalFindViewById(R.id.ofgOverPhoneButton);
        mobileButton = hasViews.internalFindViewById(R.id.ofgMobileButton);
        phoneButton = hasViews.internalFindViewById(R.id.ofgPhoneButton);
        printButton = hasViews.internalFindViewById(R.id.ofgPrintButton);
        promoButton = hasViews.internalFindViewById(R.id.ofgPromoButton);
        couponText = hasViews.internalFindViewById(R.id.tvCouponText);
        descriptionText = hasViews.internalFindViewById(R.id.tvDescriptionText);
        disclaimerText = hasViews.internalFindViewById(R.id.tvDisclaimerText);
        instructionText = hasViews.internalFindViewById(R.id.tvInstructionText);
        phoneInstructionText = hasViews.internalFindViewById(R.id.tvPhoneInstructionText);
        codeText = hasViews.internalFindViewById(R.id.code);
        codesLayout = hasViews.internalFindViewById(R.id.llCodes);

        // Each listener is attached only if its id exists in the inflated layout; a missing button
        // leaves its field null and gets no listener.
        if (onlineButton != null) {
            onlineButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfferDetailView.this.openOnlineOffer();
                }
            });
        }

        if (mobileButton != null) {
            mobileButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfferDetailView.this.openMobileOffer();
                }
            });
        }

        if (phoneButton != null) {
            phoneButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfferDetailView.this.callPhone();
                }
            });
        }

        if (printButton != null) {
            printButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfferDetailView.this.openPrintOffer();
                }
            });
        }

        if (promoButton != null) {
            promoButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfferDetailView.this.openPromoLink();
                }
            });
        }

        // The over-phone button opens the plain offer page, not a phone action.
        if (overPhoneButton != null) {
            overPhoneButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfferDetailView.this.openOfferPage();
                }
            });
        }
    }
}
