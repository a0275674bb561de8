package com.evtabex.abenity.domain.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtabex.abenity.models.Filter;
import com.evtabex.abenity.models.SortType;

import java.util.Collections;
import java.util.TreeSet;

/**
 * The current filter and sort, as the filter screen keeps them in the app's SharedPreferences:
 * no category and NEAREST while nothing is saved.
 */
public class FilterRepository {

    public static final String PREFERENCES = "offer_filter";
    public static final String KEY_CATEGORIES = "categories";
    public static final String KEY_SORT_TYPE = "sort_type";

    private final SharedPreferences preferences;

    public FilterRepository(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public Filter getFilter() {
        return new Filter(new TreeSet<>(preferences.getStringSet(KEY_CATEGORIES, Collections.emptySet())));
    }

    public SortType getSortType() {
        return SortType.valueOf(preferences.getString(KEY_SORT_TYPE, SortType.NEAREST.name()));
    }
}
