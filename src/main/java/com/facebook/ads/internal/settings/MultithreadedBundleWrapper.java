package com.facebook.ads.internal.settings;

import android.os.Bundle;

/**
 * Keeps its own copy of the settings bundle, read under a lock from any thread.
 */
public final class MultithreadedBundleWrapper {
    private final Bundle bundle;

    public MultithreadedBundleWrapper(Bundle bundle) {
        // Because this is a copy, later edits to the bundle passed in are not seen here.
        this.bundle = new Bundle(bundle);
    }

    /**
     * Returns null for a missing key.
     */
    public synchronized String getString(String key) {
        return bundle.getString(key);
    }
}
