package com.evtabex.abenity.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import com.abenity.kohls.R;

/**
 * A button on the offer's gradient background, darker while pressed.
 */
public class OfferGradientButton extends Button {

    public OfferGradientButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_offer_gradient_button);
        setTextColor(Color.WHITE);
    }
}
