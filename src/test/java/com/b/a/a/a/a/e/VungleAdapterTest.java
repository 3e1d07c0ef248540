package com.b.a.a.a.a.e;

import static android.os.Looper.getMainLooper;
import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.b.a.a.a.AppManager;
import com.b.a.a.a.a.AdPlatform;
import com.b.a.a.a.e.AdType.Format;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VungleAdapterTest {

    private static final String AD = "LOADED AD vungle";
    private static final String VIDEO = "LOADED Video vungle";
    private static final String[] BOTH = {"vungleId", "app", "ReferenceID", "i1, i2", "RewardedReferenceID", "r1,r2"};
    private final List<String> events = new ArrayList<>();
    private final AppManager manager = AppManager.getInstance();

    @Before
    public void reset() throws Exception {
        java.lang.reflect.Field instance = VungleAdapter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Vungle.reset();
    }

    private Activity start(String... prefs) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (int i = 0; i < prefs.length; i += 2) {
            editor.putString(prefs[i], prefs[i + 1]);
        }
        editor.commit();
        manager.setListener((event, format, detail) -> events.add(event + " " + format + " " + detail));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.start(activity);
        idleFor(0);
        return activity;
    }

    private static void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void job1_initAdInitsOnceAndLoadsEveryInterstitial() {
        start("vungleId", "app", "ReferenceID", "i1, i2");
        assertEquals(1, Vungle.inits);
        assertEquals(List.of(AD, AD), events);
    }

    @Test
    public void job2_initVideoLoadsEveryRewardedPlacement() {
        start("vungleId", "app", "RewardedReferenceID", "r1,r2");
        assertEquals(List.of(VIDEO, VIDEO), events);
    }

    @Test
    public void job3_showAdPlaysFirstReadyInterstitialThenLoadsItAgain() {
        start(BOTH);
        events.clear();
        manager.show(Format.AD, 0);
        assertTrue(VungleAdapter.getInstance().getStatus(Format.AD).playing);
        assertEquals(List.of("SHOWN AD vungle"), events);
        assertFalse(Vungle.canPlayAd("i1"));
        idleFor(0);
        assertEquals(List.of("SHOWN AD vungle", "REWARDED AD vungle", "FINISHED AD vungle", AD), events);
        assertTrue(Vungle.canPlayAd("i1"));
        Vungle.lastPlay.onAdEnd("i1", true, true);
        assertTrue(events.contains("CLOSED AD vungle"));
    }

    @Test
    public void job4_showVideoRewardsOrCancelsAndResetsTheRequest() {
        start(BOTH);
        events.clear();
        manager.show(Format.Video, 0);
        assertFalse(AppManager.isRequested(AdPlatform.vungle, Format.Video));
        assertFalse(Vungle.canPlayAd("r1"));
        idleFor(0);
        assertEquals(List.of("SHOWN Video vungle", "REWARDED Video vungle", "FINISHED Video vungle", VIDEO), events);
        Vungle.lastPlay.onAdEnd("r1", false, false);
        assertTrue(events.contains("CANCELLED Video vungle"));
    }

    @Test
    public void job5_isReadyForAdAndVideo() {
        start("vungleId", "app", "ReferenceID", "i1");
        assertTrue(manager.isReady(Format.AD));
        assertFalse(manager.isReady(Format.Video));
        manager.show(Format.AD, 0);
        assertFalse(manager.isReady(Format.AD));
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp")
    public void job6_nativeMrecIsSizedAndPlacedInTheContainer() {
        Activity activity = start(BOTH);
        manager.show(Format.Native, 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout container = (FrameLayout) content.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        assertEquals(List.of(450, 375, 441, 211), List.of(params.width, params.height, params.leftMargin, params.topMargin));
    }

    @Test
    public void job7_loadErrorIsReportedWithItsCodeAndRetriedAMinuteLater() {
        start(BOTH);
        events.clear();
        Vungle.lastLoad.onError("i1", new VungleException(1));
        assertTrue(events.contains("ERROR Video vungle code 1"));
        idleFor(59);
        assertFalse(events.contains(AD));
        idleFor(1);
        assertTrue(events.contains(AD));
    }

    @Test
    public void errors_code9InitialisesAgain() {
        start(BOTH);
        LoadAdCallback callback = Vungle.lastLoad;
        Vungle.reset();
        events.clear();
        callback.onError("i1", new VungleException(1));
        idleFor(60); // the retry finds the SDK not initialised: code 9
        assertTrue(events.contains("ERROR Video vungle code 9"));
        assertEquals(1, Vungle.inits);
        assertEquals(2, frequency(events, AD));
    }

    @Test
    public void errors_retryOnlyWhileVideoRetryCountAtMost3() {
        start(BOTH);
        VungleAdapter.getInstance().getStatus(Format.Video).retryCount = 2;
        events.clear();
        Vungle.lastLoad.onError("i1", new VungleException(1));
        idleFor(60);
        assertEquals(1, frequency(events, AD));
        Vungle.lastLoad.onError("i1", new VungleException(1));
        idleFor(120);
        assertEquals(1, frequency(events, AD));
    }

    @Test
    public void errors_idInNeitherListReportsNothing() {
        start(BOTH);
        events.clear();
        Vungle.lastLoad.onAdLoad("x");
        assertEquals(List.of(), events);
    }

    @Test
    public void switches_videoOffReportsVideoUnavailable() {
        start("vungle.Video", "off", "vungleId", "app", "RewardedReferenceID", "r1");
        assertEquals(List.of("UNAVAILABLE Video vungle"), events);
    }

    @Test
    public void switches_noVungleIdReportsVideoUnavailable() {
        start("ReferenceID", "i1");
        assertEquals(List.of("UNAVAILABLE Video vungle"), events);
    }

    @Test
    public void switches_adOffStillReportsAdLoadedAfter20s() throws Exception {
        start("vungle.AD", "off");
        assertFalse(events.contains(AD));
        for (int i = 0; i < 300 && !events.contains(AD); i++) {
            Thread.sleep(100);
            idleFor(0);
        }
        assertTrue(events.contains(AD));
    }
}
