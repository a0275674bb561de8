package com.evtabex.abenity.network;

import android.content.Context;

import com.abenity.kohls.R;

public final class ApiFactory {

    private static PerksApi api;

    private ApiFactory() {
    }

    /** The app's one PerksApi, on the base URL of the setting perks_api_url. */
    public static synchronized PerksApi getApi(Context context) {
        if (api == null) {
            api = new PerksApi(context.getString(R.string.perks_api_url));
        }
        return api;
    }
}
