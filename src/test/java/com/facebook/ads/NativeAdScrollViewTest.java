/*
 * Robolectric tests load ads through NativeAdsManager from a local AdServer and show them in
 * NativeAdScrollView. The test class is both the manager listener, which records load results, and
 * the view provider. As provider it records each created view as 'position headline' and returns a
 * TextView 40 pixels high. pager attaches a scroll view to a new activity, idles the looper for
 * layout and returns its ViewPager child.
 */
package com.facebook.ads;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.redexgen.X.J6;

import adserver.AdServer;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NativeAdScrollViewTest implements NativeAdsManager.Listener, NativeAdScrollView.AdViewProvider {
    private static AdServer server;
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>(), made = new ArrayList<>();

    public void onAdsLoaded() { events.add("loaded"); }
    public void onAdError(AdError e) { events.add("error " + e.getErrorCode()); }

    public View createView(NativeAd ad, int position) {
        made.add(position + " " + ad.getInternalNativeAd().getAdHeadline());
        var view = new TextView(ctx);
        view.setHeight(40);
        return view;
    }

    public void destroyView(NativeAd ad, View view) {}

    @BeforeClass public static void startServer() { server = AdServer.start(); }

    @AfterClass public static void stopServer() { server.stop(); }

    private NativeAdsManager load(String placement, int count) throws Exception {
        var settings = new Bundle();
        settings.putString("AD_SERVER_URL", server.url());
        AudienceNetworkAds.initialize(ctx, settings, null);
        var manager = new NativeAdsManager(ctx, placement, count);
        manager.setListener(this);
        manager.loadAds();
        // This waits for one new event, counting from the events already recorded, with up to 300
        // passes of 10 ms each.
        for (int i = 0, n = events.size(); i < 300 && events.size() == n; i++) { idleMainLooper(); Thread.sleep(10); }
        return manager;
    }

    private static ViewPager pager(NativeAdScrollView view) {
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        idleMainLooper();
        return (ViewPager) view.getChildAt(0);
    }

    @Test
    public void managerLoadsSet() throws Exception {
        var manager = load("native_test", 2);
        assertTrue(manager.isLoaded());
        assertEquals(2, manager.getUniqueNativeAdCount());
        // The third call returns a new object rather than the first one, yet it carries Puzzle
        // Island's assets and is already loaded.
        var first = manager.nextNativeAd();
        assertEquals("Summer Shoes", manager.nextNativeAd().getInternalNativeAd().getAdHeadline());
        var again = manager.nextNativeAd();
        assertNotSame(first, again);
        assertEquals("Puzzle Island", again.getInternalNativeAd().getAdHeadline());
        assertTrue(again.isAdLoaded() && !again.isAdInvalidated());
        // The 'empty' placement fails with 1001, and the manager stays not loaded.
        assertFalse(load("empty", 3).isLoaded());
        assertEquals(List.of("loaded", "error 1001"), events);
    }

    @Test
    public void scrollView() throws Exception {
        var manager = load("native_test", 5);
        var pager = pager(new NativeAdScrollView(ctx, manager, this, 5));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(List.of("0 Puzzle Island", "1 Summer Shoes"), made.subList(0, 2));
        // The pager takes its height from the provider's 40-pixel views.
        assertEquals(40, pager.getMeasuredHeight());
        var byType = new NativeAdScrollView(ctx, manager, NativeAdView.Type.HEIGHT_300, null, 2);
        pager = pager(byType);
        assertEquals(2, pager.getAdapter().getCount());
        // With a template type instead of a provider, the pages are NativeAdLayout views, 300
        // times J6.B pixels high.
        assertTrue(pager.getChildAt(1) instanceof NativeAdLayout);
        assertEquals((int) (300 * J6.B), pager.getMeasuredHeight());
        // The padding is 20 and the page margin is 10, each multiplied by J6.B and rounded, with
        // clipping to padding turned off.
        int inset = Math.round(20 * J6.B);
        assertEquals(inset, pager.getPaddingLeft());
        assertEquals(Math.round(10 * J6.B), pager.getPageMargin());
        assertFalse(pager.getClipToPadding());
        // As the right padding check shows, setInset(0) leaves the padding that was already
        // applied.
        byType.setInset(0);
        assertEquals(inset, pager.getPaddingRight());
        // An int height given instead of a type sets the page height directly, scaled by J6.B.
        assertEquals((int) (120 * J6.B), pager(new NativeAdScrollView(ctx, manager, 120, null, 5)).getMeasuredHeight());
    }

    @Test
    public void errors_notLoadedOrNoProvider() throws Exception {
        // Building a view from an unloaded manager throws IllegalStateException, and a null
        // provider throws IllegalArgumentException.
        assertThrows(IllegalStateException.class,
                () -> new NativeAdScrollView(ctx, new NativeAdsManager(ctx, "native_test", 2), NativeAdView.Type.HEIGHT_300, null, 2));
        var loaded = load("native_test", 2);
        assertThrows(IllegalArgumentException.class, () -> new NativeAdScrollView(ctx, loaded, (NativeAdScrollView.AdViewProvider) null, 2));
    }
}
