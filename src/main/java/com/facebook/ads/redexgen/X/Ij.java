/*
 * Keeps one shared map of app and device fields. The map is built from the context on the first
 * call and rebuilt only when refresh is true.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * The app and device fields sent with each ad request, collected once.
 */
public final class Ij {
    private static final Ij C = new Ij();
    private Map<String, String> D;

    public static Ij B() {
        return C;
    }

    /**
     * Synchronized, so concurrent first calls build the map once; every caller gets the same map
     * instance until a refresh replaces it.
     */
    public synchronized Map<String, String> B(Context context, boolean refresh) {
        if (this.D == null || refresh) {
            Map<String, String> fields = new HashMap<>();
            fields.put("app", context.getPackageName());
            fields.put("os_version", Build.VERSION.RELEASE);
            fields.put("density", String.valueOf(J6.B));
            this.D = fields;
        }
        return this.D;
    }
}
