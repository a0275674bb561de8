/*
 * Shows the favorites header row: each bind fills the description view with a styled string
 * resource and makes its links tappable. The description view and API client are assigned by
 * OfferFavoritesView.
 */
package com.evtabex.abenity.ui.offers;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.abenity.kohls.R;
import com.evtabex.abenity.network.PerksApi;
import com.evtabex.abenity.ui.offers.items.ListItem;
import com.evtabex.abenity.ui.offers.items.ScreenType;

public class BaseFavoritesView
        extends BaseItemView<ListItem> {

    protected TextView description;
    protected PerksApi offerApi;

    public BaseFavoritesView(Context context) {
        super(context, ScreenType.FAVORITES);
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        // getText, unlike getString, keeps the resource's styled spans, which the link movement
        // method needs in order to make links clickable.
        CharSequence mainText = getResources().getText(R.string.offer_favorites_main_text_format);
        description.setText(mainText);
        description.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
