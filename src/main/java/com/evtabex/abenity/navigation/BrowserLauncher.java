package com.evtabex.abenity.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Opens links and the dialer from the application context that TheApplication hands in at start.
 */
public class BrowserLauncher {

    private static final BrowserLauncher INSTANCE = new BrowserLauncher();

    private Context context;

    public static BrowserLauncher getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Opens the URL in the target, and shows a non-empty message to the user as it opens. The
     * flag is passed by the callers but has no meaning here yet.
     */
    public void open(LaunchTarget target, String url, String message, boolean flag) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (target == LaunchTarget.BROWSER) {
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
        }
        context.startActivity(intent);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /** As the four-argument form; the second flag has no meaning here yet either. */
    public void open(LaunchTarget target, String url, String message, boolean flag, boolean secondFlag) {
        open(target, url, message, flag);
    }

    public void dial(String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
