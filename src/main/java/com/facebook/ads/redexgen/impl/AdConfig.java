package com.facebook.ads.redexgen.impl;

import android.content.Context;

/**
 * The SDK's view of the app: one per process, built around the application context.
 */
public final class AdConfig {
    private static AdConfig instance;
    private final Context context;

    private AdConfig(Context context) {
        this.context = context;
    }

    /**
     * The first caller's application context is kept, so no activity is held. Later contexts are
     * ignored.
     */
    public static synchronized AdConfig get(Context context) {
        if (instance == null) {
            instance = new AdConfig(context.getApplicationContext());
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
