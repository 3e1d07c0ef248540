/*
 * Opens a URI with an ACTION_VIEW intent. When no app on the device handles it, the call returns
 * quietly.
 */
package com.facebook.ads.redexgen.impl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CustomTabsOpener {
    public static void open(CustomTabsOpener opener, Context context, Uri uri, String sessionId) {
        opener.open(context, uri);
    }

    public void open(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The context may not be an activity, and starting an activity from one that is not
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing on the device opens the link.
        }
    }
}
