/*
 * Robolectric tests cover AudienceNetworkAds' static helpers: initialize and its result callback,
 * the stored settings bundle, the placement-to-format lookup and the ads-process check. The
 * process check is driven by replacing the shadow ActivityManager's process list with one entry
 * for this pid, whose name carries a chosen suffix.
 */
package com.facebook.ads;

import static com.facebook.ads.AudienceNetworkAds.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.redexgen.X.Ia;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AudienceNetworkAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initializeKeepsSettingsAndReportsSuccess() throws Exception {
        // Static state is shared with other test classes: start uninitialized.
        var initialized = Ia.class.getDeclaredField("E");
        initialized.setAccessible(true);
        initialized.set(null, false);
        assertFalse(isInitialized(app));
        var settings = new Bundle();
        // The URL serves as a marker that is read back after the second init call.
        settings.putString("AD_SERVER_URL", "http://127.0.0.1:1");
        var results = new ArrayList<InitResult>();
        initialize(app, settings, results::add);
        assertTrue(results.get(0).isSuccess());
        assertEquals("Initialized", results.get(0).getMessage());
        assertTrue(isInitialized(app));
        Ia.F(app, null, null); // the service's init, without settings, keeps them
        assertEquals("http://127.0.0.1:1", Ia.D().getString("AD_SERVER_URL"));
    }

    @Test
    public void adFormatIsTheLastRequestedOrUnknown() {
        // The format is reported as an ordinal, or -1 when none is known; here the second of the
        // two entries for p1 wins.
        assertEquals(-1, getAdFormatForPlacement("never-requested"));
        Ia.B("p1", AdPlacementType.NATIVE);
        Ia.B("p1", AdPlacementType.NATIVE_BANNER);
        assertEquals(AdPlacementType.NATIVE_BANNER.ordinal(), getAdFormatForPlacement("p1"));
    }

    @Test
    public void inAdsProcessOnlyWhenNameEndsInAdnw() {
        assertFalse(isInAdsProcess(app));
        setProcessSuffix(":adnw");
        assertTrue(isInAdsProcess(app));
        // A suffix that only starts with ':adnw' does not count; the process name must end in it.
        setProcessSuffix(":adnw2");
        assertFalse(isInAdsProcess(app));
    }

    private void setProcessSuffix(String suffix) {
        var info = new ActivityManager.RunningAppProcessInfo();
        // The pid matches this process, so the entry describes the running process.
        info.pid = Process.myPid();
        info.processName = app.getPackageName() + suffix;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(info));
    }
}
