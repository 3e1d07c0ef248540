/*
 * Reads strings from the app's default shared preferences through AppManager's context, so it
 * needs AppManager.start first; a missing key yields defaultValue.
 */
package com.b.a.a.a.j;

import android.preference.PreferenceManager;

import com.b.a.a.a.AppManager;

public final class Prefs {

    private Prefs() {
    }

    public static String getString(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(AppManager.getInstance().getApplicationContext())
                .getString(key, defaultValue);
    }
}
