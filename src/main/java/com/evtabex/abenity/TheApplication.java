package com.evtabex.abenity;

import android.app.Application;
import android.content.Context;

import com.evtabex.abenity.domain.repository.FilterRepository;
import com.evtabex.abenity.navigation.BrowserLauncher;

/**
 * Sets up the app's component before any view is built, and hands the application context to
 * BrowserLauncher.
 */
public class TheApplication extends Application {

    public static AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = new AppComponent(this);
        BrowserLauncher.getInstance().setContext(this);
    }

    /**
     * The app's component: it holds the one FilterRepository that the views share.
     */
    public static class AppComponent {

        private final FilterRepository filterRepository;

        AppComponent(Context context) {
            filterRepository = new FilterRepository(context);
        }

        public FilterRepository filterRepository() {
            return filterRepository;
        }
    }
}
