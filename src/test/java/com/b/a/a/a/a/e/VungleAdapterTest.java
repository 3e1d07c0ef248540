/*
 * Robolectric tests drive AppManager with string preferences and record the listener's events as
 * text, with the platform word stripped. Each test clears VungleAdapter's singleton and the Vungle
 * state, writes preferences, starts the manager on an activity and idles the main looper. The
 * tests then call Vungle's recorded callbacks, such as lastLoad and lastPlay, to play load errors
 * and ad ends, and advance the looper clock to reach retries.
 */
package com.b.a.a.a.a.e;

import static android.os.Looper.getMainLooper;
import static java.util.Collections.frequency;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.b.a.a.a.AppManager;
import com.b.a.a.a.a.AdPlatform;
import com.b.a.a.a.e.AdType.Format;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class VungleAdapterTest {
    /**
     * Expected event texts for one load of format AD and one load of format Video.
     */
    private static final String AD = "LOADED AD", VIDEO = "LOADED Video";
    private final List<String> events = new ArrayList<>();
    private final AppManager manager = AppManager.getInstance();

    @Before
    public void reset() throws Exception {
        // The singleton field is cleared by reflection so that each test builds a fresh adapter.
        var instance = VungleAdapter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Vungle.reset();
    }

    private Activity start(String... prefs) {
        var editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // Arguments alternate key and value; an odd count would index past the end of the array.
        for (int i = 0; i < prefs.length; i += 2) editor.putString(prefs[i], prefs[i + 1]);
        editor.commit();
        // Each event is joined with its format and detail, then ' vungle' is removed, so 'LOADED
        // AD vungle' is recorded as 'LOADED AD'.
        manager.setListener((event, format, detail) -> events.add((event + " " + format + " " + detail).replace(" vungle", "")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.start(activity);
        // Idling for zero seconds runs the tasks already due on the main looper without moving the
        // clock.
        idleFor(0);
        return activity;
    }

    private void startBoth() {
        // Two AD-format ids and two rewarded ids are configured; as initAd shows, the space in
        // 'i1, i2' still yields two AD loads.
        start("vungleId", "app", "ReferenceID", "i1, i2", "RewardedReferenceID", "r1,r2");
        events.clear();
    }

    private static void idleFor(int seconds) { shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds)); }

    private static void loadError() { Vungle.lastLoad.onError("i1", new VungleException(1)); }

    @Test
    public void initAd() {
        start("vungleId", "app", "ReferenceID", "i1, i2");
        // Two ids share one SDK init, and each id is loaded once.
        assertEquals(1, Vungle.inits);
        assertEquals(List.of(AD, AD), events);
    }

    @Test
    public void initVideo() {
        start("vungleId", "app", "RewardedReferenceID", "r1,r2");
        assertEquals(List.of(VIDEO, VIDEO), events);
    }

    @Test
    public void showAd() {
        startBoth();
        manager.show(Format.AD, 0);
        assertTrue(VungleAdapter.getInstance().getStatus(Format.AD).playing);
        assertEquals(List.of("SHOWN AD"), events);
        assertFalse(Vungle.canPlayAd("i1"));
        idleFor(0);
        // Idling delivers the play callbacks in order, and then the shown id is loaded again.
        assertEquals(List.of("SHOWN AD", "REWARDED AD", "FINISHED AD", AD), events);
        assertTrue(Vungle.canPlayAd("i1"));
        Vungle.lastPlay.onAdEnd("i1", true, true);
        assertTrue(events.contains("CLOSED AD"));
    }

    @Test
    public void showVideo() {
        startBoth();
        manager.show(Format.Video, 0);
        assertFalse(AppManager.isRequested(AdPlatform.vungle, Format.Video));
        assertFalse(Vungle.canPlayAd("r1"));
        idleFor(0);
        assertEquals(List.of("SHOWN Video", "REWARDED Video", "FINISHED Video", VIDEO), events);
        Vungle.lastPlay.onAdEnd("r1", false, false);
        assertTrue(events.contains("CANCELLED Video"));
    }

    @Test
    public void isReady() {
        start("vungleId", "app", "ReferenceID", "i1");
        assertTrue(manager.isReady(Format.AD));
        assertFalse(manager.isReady(Format.Video));
        manager.show(Format.AD, 0);
        assertFalse(manager.isReady(Format.AD));
    }

    @Test @Config(qualifiers = "w1920dp-h1080dp")
    public void nativeMrec() {
        ViewGroup content = start("vungleId", "app").findViewById(android.R.id.content);
        manager.show(Format.Native, 0);
        var params = (FrameLayout.LayoutParams) ((ViewGroup) content.getChildAt(0)).getChildAt(0).getLayoutParams();
        assertEquals(List.of(450, 375, 441, 211), List.of(params.width, params.height, params.leftMargin, params.topMargin));
    }

    @Test
    public void errors_loadErrorRetriedAfterAMinute() {
        startBoth();
        loadError();
        assertTrue(events.contains("ERROR Video code 1"));
        // At 59 s the reload has not yet run; one more second reaches the 60 s retry.
        idleFor(59);
        assertFalse(events.contains(AD));
        idleFor(1);
        assertTrue(events.contains(AD));
    }

    @Test
    public void errors_code9InitialisesAgain() {
        startBoth();
        loadError();
        Vungle.reset();
        idleFor(60); // the retry finds the SDK reset: code 9
        assertTrue(events.contains("ERROR Video code 9"));
        assertEquals(1, Vungle.inits);
        assertEquals(2, frequency(events, AD));
    }

    @Test
    public void errors_retryGate() {
        startBoth();
        // With retryCount preset to 2, the first error still earns one reload while the second
        // earns none, which leaves a single AD event.
        VungleAdapter.getInstance().getStatus(Format.Video).retryCount = 2;
        loadError();
        idleFor(60);
        assertEquals(1, frequency(events, AD));
        loadError();
        idleFor(120);
        assertEquals(1, frequency(events, AD));
    }

    @Test
    public void errors_idInNeitherList() {
        start("vungleId", "app", "ReferenceID", "i1"); // no rewarded ids
        events.clear();
        // An id that is in neither configured list is ignored by both the load callback and the
        // auto-cache callback.
        Vungle.lastLoad.onAdLoad("x");
        Vungle.lastInit.onAutoCacheAdAvailable("x");
        assertEquals(List.of(), events);
    }

    @Test
    public void switches_videoOff() {
        start("vungle.Video", "off", "vungleId", "app", "ReferenceID", "i1");
        assertEquals(List.of("UNAVAILABLE Video", AD), events);
        manager.show(Format.AD, 0);
        idleFor(0);
        assertTrue(Vungle.canPlayAd("i1")); // the played interstitial is loaded again
    }

    @Test
    public void switches_noVungleId() {
        start("ReferenceID", "i1");
        assertEquals(List.of("UNAVAILABLE Video"), events);
    }

    @Test
    public void switches_adOff() throws Exception {
        start("vungle.AD", "off");
        assertFalse(events.contains(AD));
        // This loop waits for the AD load, sleeping 100 ms in real time and idling the looper on
        // each pass, because the load does not arrive from the looper clock alone.
        for (int i = 0; i < 300 && !events.contains(AD); i++) { Thread.sleep(100); idleFor(0); }
        assertTrue(events.contains(AD));
    }
}
