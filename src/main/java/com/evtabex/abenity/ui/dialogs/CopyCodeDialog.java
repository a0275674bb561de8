/*
 * Shows a code fetched for an offer and copies it on request. setup fills the layout with the
 * offer's title and the code, wires the button, and returns the dialog for the caller to show.
 */
package com.evtabex.abenity.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.abenity.kohls.R;
import com.evtabex.abenity.ui.offers.items.OfferDetailItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows a fetched discount code with a Copy button.
 */
public class CopyCodeDialog extends Dialog {

    public CopyCodeDialog(Context context) {
        super(context);
    }

    /** Copy calls onCopy, then closes the dialog. */
    public CopyCodeDialog setup(OfferDetailItem item, String code, Function0<Unit> onCopy) {
        // This must run before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_copy_code);
        ((TextView) findViewById(R.id.tvCopyCodeTitle)).setText(item.getData().second.getTitle());
        ((TextView) findViewById(R.id.tvCopyCode)).setText(code);
        findViewById(R.id.btnCopyCode).setOnClickListener(view -> {
            onCopy.invoke();
            dismiss();
        });
        return this;
    }
}
