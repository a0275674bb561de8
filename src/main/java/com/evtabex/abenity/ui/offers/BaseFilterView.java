/*
 * Renders the filter summary row. Each bind reads the current filter and sort type from the
 * app-wide filter repository, so the text shows their state at that moment. The item's Boolean
 * data decides whether the top divider shows.
 */
package com.evtabex.abenity.ui.offers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.abenity.kohls.R;
import com.evtabex.abenity.TheApplication;
import com.evtabex.abenity.domain.repository.FilterRepository;
import com.evtabex.abenity.models.Filter;
import com.evtabex.abenity.models.SortType;
import com.evtabex.abenity.ui.offers.items.ListItem;
import com.evtabex.abenity.ui.offers.items.ScreenType;

public class BaseFilterView
        extends BaseItemView<ListItem<Boolean>> {

    protected TextView filterText;
    protected View topDivider;
    /**
     * Taken from the application component when the view is constructed; bind reads the filter and
     * sort from here rather than from the item.
     */
    protected FilterRepository repository = TheApplication.component.filterRepository();

    public BaseFilterView(Context context) {
        super(context, ScreenType.FILTER);
        setBackgroundResource(R.drawable.selector_filter_item);
    }

    @Override
    public void bind(ListItem<Boolean> item) {
        super.bind(item);
        Filter filter = repository.getFilter();
        SortType sort = repository.getSortType();
        filterText.setText(String.format("Filter: %s, Sort %s", filter.getShowableTitle(), sort.getFilterViewTitle()));
        // true shows the divider; false removes it from the layout entirely (GONE) rather than
        // leaving an empty gap.
        topDivider.setVisibility(item.getData() ? VISIBLE : GONE);
    }
}
