/*
 * Tests registering native and native banner ads on views, with the test class itself as listener.
 * Each callback is appended to ev as "load ", "imp ", "click " or an error code. JUnit builds new
 * fields for every test, so each gets its own AdServer, activity and root, which holds a title and
 * a 300 by 100 MediaView. load() fetches an ad from a bid payload and waits for it, registered()
 * also registers root, and tests then click views, move the looper clock and read ev and started
 * intents.
 */
package com.facebook.ads.redexgen.impl;

import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.facebook.ads.redexgen.impl.NativeAdItem.*;

import android.app.Activity;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.facebook.ads.*;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.redexgen.X.Dv;

import adserver.AdServer;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class NativeAdRegisterTest implements NativeAdListener {
    static final String P = "native_test", CHOICES = "https://example.com/adchoices";
    /**
     * AdServer answers a bid with just the inventory ad named by the payload's ad field.
     */
    static final String APP = "{\"template\":200,\"ad\":\"native_app_install\"}";
    static final String BANNER = "{\"template\":201,\"ad\":\"native_banner\"}";
    AdServer server = AdServer.start();
    Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout root = new FrameLayout(act);
    TextView title = new TextView(act);
    MediaView media = new MediaView(act);
    String ev = "";

    public void onError(Ad a, AdError e) { ev += e.getErrorCode() + " "; }
    public void onAdLoaded(Ad a) { ev += "load "; }
    public void onMediaDownloaded(Ad a) {}
    public void onAdClicked(Ad a) { ev += "click "; }
    public void onLoggingImpression(Ad a) { ev += "imp "; }

    @After public void stop() { server.stop(); }

    @Before public void setUp() {
        // Resets the debug flag that debugMode turns on, before every test.
        AdInternalSettings.setDebugBuild(false);
        init(false);
        root.addView(title); root.addView(media, 300, 100);
        act.setContentView(root);
    }

    void init(boolean r) {
        var b = new Bundle();
        b.putString("AD_SERVER_URL", server.url());
        // Passed as the string "true" or "false"; adChoices calls init(true) again to turn
        // reporting on.
        b.putString("AD_REPORTING_ENABLED", "" + r);
        AudienceNetworkAds.initialize(act, b, null);
    }

    void await(BooleanSupplier done) {
        // Up to 300 rounds of running due looper tasks and parking 10 ms; it then fails with ev as
        // the message, so a timeout shows which events did come.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) { idle(0); LockSupport.parkNanos(10_000_000); }
        assertTrue(ev, done.getAsBoolean());
    }

    /**
     * idleFor moves the paused main looper's clock forward by ms and runs what falls due; idle(0)
     * runs only tasks already due.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    <T extends NativeAdBase> T load(T ad, String bid) {
        ad.setAdListener(this);
        if (bid != null) ad.loadAdFromBid(bid);
        // A null bid skips loading and the condition holds at once, so the ad comes back unloaded.
        await(() -> bid == null || ad.isAdLoaded());
        return ad;
    }

    static NativeAdItem item(NativeAdBase ad) { return (NativeAdItem) ad.getInternalNativeAd(); }

    String opened() { return shadowOf(act).getNextStartedActivity().getDataString(); }

    NativeAd registered() {
        var ad = load(new NativeAd(act, P), APP);
        ad.registerViewForInteraction(root, media, null);
        return ad;
    }

    @Test public void registerClickImpression() {
        registered();
        idle(500);
        // No impression comes within the first 500 ms of looper time.
        assertEquals("load ", ev);
        idle(3000);
        title.performClick();
        assertEquals("https://example.com/app", opened());
        assertEquals("load imp click ", ev);
        // Registration adds a third child to root after title and media, and clicking it opens the
        // ad choices URL.
        root.getChildAt(2).performClick();
        assertEquals(CHOICES, opened());
    }

    @Test public void unregister() {
        var ad = registered();
        ad.unregisterView();
        assertFalse(title.hasOnClickListeners());
        assertEquals(2, root.getChildCount());
        assertNull(viewabilityCheckerOf(item(ad)));
        assertThrows(NullPointerException.class, () -> ad.registerViewForInteraction(root, media, null, Arrays.asList(new View[1])));
        registered();
        // Unregistering the first ad a second time, after a new ad registered root, is expected to
        // throw.
        assertThrows(IllegalStateException.class, ad::unregisterView);
    }

    @Test public void adChoices() {
        init(true);
        var ad = load(new NativeAd(act, P), APP);
        // With no NativeAdLayout, the click opens the ad choices URL; with one, it shows an
        // AdReportingLayout as that layout's first child.
        new AdOptionsView(act, ad, null).performClick();
        assertEquals(CHOICES, opened());
        var l = new NativeAdLayout(act);
        new AdOptionsView(act, ad, l).performClick();
        assertEquals(View.VISIBLE, ((AdReportingLayout) l.getChildAt(0)).getVisibility());
        ad.registerViewForInteraction(root, media, null);
        assertEquals(0, l.getChildCount());
    }

    @Test public void bannerIcon() {
        var ad = load(new NativeBannerAd(act, P), BANNER);
        var icon = new ImageView(act);
        ad.registerViewForInteraction(root, icon);
        await(() -> icon.getDrawable() != null);
        assertSame(icon.getDrawable(), drawableOf(item(ad)));
        ad.registerViewForInteraction(root, media);
        await(() -> ((ImageView) media.getAdContentsView()).getDrawable() != null);
        load(new NativeBannerAd(act, P), null).registerViewForInteraction(root, icon);
        server.stop();
        ad.registerViewForInteraction(root, icon);
        // Only one load appears, because the second banner got a null bid and never loaded.
        await(() -> ev.equals("load 6001 2100 "));
    }

    @Test public void bannerImpressionOnServerDefaults() {
        var ad = new NativeBannerAd(act, "banner_test");
        ad.setAdListener(this);
        ad.loadAd();
        await(ad::isAdLoaded);
        var icon = new ImageView(act);
        // Unlike in bannerIcon, this icon is added to root at 50 by 50 px before registration.
        root.addView(icon, 50, 50);
        ad.registerViewForInteraction(root, icon);
        await(() -> ev.contains("imp"));
    }

    @Test public void mediaViewCarousel() {
        load(new NativeAd(act, P), "{\"template\":200,\"ad\":\"native_carousel\"}").registerViewForInteraction(root, media, null);
        var l = (Dv) media.getAdContentsView();
        idle(0);
        assertEquals(2, l.getAdapter().getItemCount());
        var c = (ImageView) l.getChildAt(0);
        var p = (ViewGroup.MarginLayoutParams) c.getLayoutParams();
        int s = l.getChildSpacing();
        // The first card's left margin is twice the spacing and its right margin one spacing, so a
        // spacing of 8 px reads "16 8".
        assertEquals(2 * s + " " + s, p.leftMargin + " " + p.rightMargin);
        await(() -> c.getDrawable() != null);
        c.performClick();
        assertEquals("load click ", ev);
    }

    @Test public void layoutWidth() {
        var l = new NativeAdLayout(act);
        l.setMaxWidth(100);
        // A height spec of 0 is UNSPECIFIED with size 0, so only the width matters; maxWidth 100
        // caps the exact 300 px at 100.
        l.measure(makeMeasureSpec(300, EXACTLY), 0);
        assertEquals(100, l.getMeasuredWidth());
        l.setMaxWidth(0); l.setMinWidth(200);
        l.measure(makeMeasureSpec(50, EXACTLY), 0);
        // With the cap off (0), minWidth 200 raises an exact 50 px width to 200.
        assertEquals(200, l.getMeasuredWidth());
    }

    @Test public void debugMode() {
        AdInternalSettings.setDebugBuild(true);
        var ad = registered();
        var o = overlayViewOf(item(ad));
        assertEquals(List.of("Placement: " + P, "Package: " + act.getPackageName(), P), o.lines().subList(0, 3));
        assertNotNull(o.getCallback());
        title.performLongClick();
        // In a debug build, a long click on a registered view shows a toast naming the placement.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(P));
        ad.unregisterView();
        assertNull(o.getCallback());
    }

    @Test public void registrationErrors() {
        var ad = load(new NativeAd(act, P), null);
        ad.registerViewForInteraction(root, media, null);
        // Registering an unloaded ad attaches no click listener and, as the ev check below shows,
        // records no error.
        assertFalse(title.hasOnClickListeners());
        load(ad, APP);
        assertThrows(IllegalArgumentException.class, () -> ad.registerViewForInteraction(null, media, null));
        assertThrows(IllegalArgumentException.class, () -> ad.registerViewForInteraction(root, media, null, List.of()));
        ad.registerViewForInteraction(root, null, null);
        ad.registerViewForInteraction(root, new MediaView(act) { public View getAdContentsView() { return null; } }, null);
        var b = load(new NativeBannerAd(act, P), BANNER);
        b.registerViewForInteraction(root, (ImageView) null);
        // 6003 comes from the null MediaView, 6002 from the MediaView without a contents view, and
        // 6004 from the null banner icon; the two IllegalArgumentException calls record nothing.
        assertEquals("load 6003 6002 load 6004 ", ev);
        ad.registerViewForInteraction(root, media, null);
        b.registerViewForInteraction(root, media);
        // Registering b on the same root takes it from ad, whose registered view becomes null.
        assertNull(registeredViewOf(item(ad)));
        assertSame(root, registeredViewOf(item(b)));
    }
}
