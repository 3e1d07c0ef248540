package com.b.a.a.a.h;

import com.b.a.a.a.a.AdPlatform;
import com.b.a.a.a.e.AdType.Format;
import com.b.a.a.a.j.Prefs;

/**
 * Any value other than exactly "off", including a missing key, leaves the format on. The match is
 * case-sensitive.
 */
public final class AdSwitch {

    private static final AdSwitch INSTANCE = new AdSwitch();

    public static AdSwitch getInstance() {
        return INSTANCE;
    }

    // A format of a platform is on unless the app's prefs hold "off" under "<platform>.<format>", e.g. "vungle.AD".
    public boolean isEnabled(AdPlatform platform, Format format) {
        return !"off".equals(Prefs.getString(platform + "." + format, ""));
    }
}
