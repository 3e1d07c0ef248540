package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.facebook.ads.internal.ipc.AdsProcessPriorityService;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;

import java.util.UUID;

public final class JA {
    private JA() {}

    // The ad server address handed in the settings at initialize, or null before that.
    @Nullable
    public static String C() {
        MultithreadedBundleWrapper settings = Ia.D();
        return settings == null ? null : settings.getString("AD_SERVER_URL");
    }

    // The priority service is bound only where the app declares it.
    public static boolean J(Context context) {
        return context.getPackageManager().resolveService(new Intent(context, AdsProcessPriorityService.class), 0) != null;
    }

    // An id made once per install; requests carry only its hash.
    public static synchronized String f(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.facebook.ads", Context.MODE_PRIVATE);
        // Null only when no id has been stored yet.
        String id = prefs.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background. The class lock keeps two first calls in this process
            // from making different ids.
            prefs.edit().putString("install_id", id).apply();
        }
        return id;
    }
}
