/*
 * Walks the public ad API step by step against a local AdServer under Robolectric. The steps are
 * init with the server's URL, loading and registering a NativeAd, rendering a template view,
 * paging a NativeAdsManager, and running a rewarded ad through AdsMessengerService until the
 * reward report arrives. Loads and replies arrive asynchronously, so each step waits in idleUntil,
 * which sleeps and drains the main looper until its condition holds.
 */
package com.facebook.ads.example;

import android.app.*;
import android.os.*;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.facebook.ads.*;
import com.facebook.ads.internal.ipc.AdsMessengerService;
import com.facebook.ads.redexgen.X.Fl;
import com.facebook.ads.redexgen.impl.RewardedVideoActivity;

import adserver.AdServer;

import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The app's part in each SDK step. */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        // Starts the local server; its url feeds the settings, and its rewards() list is checked
        // at the end.
        var server = AdServer.start();
        var settings = new Bundle();
        // The SDK is pointed at the test server through the AD_SERVER_URL key of the settings
        // bundle.
        settings.putString("AD_SERVER_URL", server.url());
        AudienceNetworkAds.initialize(app, settings, r -> System.out.println("init: " + r.getMessage()));
        var ad = new NativeAd(app, "native_test");
        ad.loadAd();
        idleUntil(ad::isAdLoaded);
        var api = ad.getInternalNativeAd();
        System.out.println("load: " + api.getAdHeadline() + ", " + api.getAdCallToAction() + ", " + api.getAdStarRating().getValue());
        var layout = new NativeAdLayout(app);
        var title = new TextView(app);
        layout.addView(title);
        ad.registerViewForInteraction(layout, new MediaView(app), null);
        // The title is a child of the registered layout; the click is checked by reading the next
        // activity the application started.
        title.performClick();
        System.out.println("click: opened " + Shadows.shadowOf(app).getNextStartedActivity().getData());
        var view = NativeAdView.render(app, ad, NativeAdView.Type.HEIGHT_300);
        System.out.println("render: height=" + view.getLayoutParams().height + " clickables=" + view.getTouchables().size());
        var manager = new NativeAdsManager(app, "native_test", 3);
        manager.loadAds();
        idleUntil(manager::isLoaded);
        // 300 is the height in dp, attributes are null, and at most 3 ads are shown.
        var scroll = new NativeAdScrollView(app, manager, 300, null, 3);
        // The scroll view is placed in a set-up activity before its first child is read as a
        // ViewPager.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(scroll);
        System.out.println("scroll: pages=" + ((ViewPager) scroll.getChildAt(0)).getAdapter().getCount());
        // onBind(null) returns the service's binder, wrapped in a Messenger so messages can be
        // sent to it the way a client would.
        var service = new Messenger(Robolectric.buildService(AdsMessengerService.class).create().get().onBind(null));
        var replies = new ArrayList<Integer>();
        // add returns true, which marks each reply as handled; replies land only while the main
        // looper is idled.
        var client = new Messenger(new Handler(Looper.getMainLooper(), m -> replies.add(m.what)));
        // LOAD is sent, then SHOW. replies is never cleared, so the wait after SHOW makes only its
        // one forced pass.
        for (int what : List.of(Fl.LOAD, Fl.SHOW)) {
            var message = Message.obtain(null, what);
            message.getData().putString(Fl.KEY_AD_ID, "rv1");
            message.getData().putString(Fl.KEY_PLACEMENT_ID, "rewarded_test");
            message.replyTo = client;
            service.send(message);
            idleUntil(() -> !replies.isEmpty());
        }
        // Takes the next activity the app started after SHOW and builds RewardedVideoActivity from
        // that intent.
        var player = Robolectric.buildActivity(RewardedVideoActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup();
        // Fakes the end of playback by calling the completion listener of the VideoView that is
        // the first child of the content view.
        Shadows.shadowOf((VideoView) ((ViewGroup) Shadows.shadowOf(player.get()).getContentView()).getChildAt(0)).getOnCompletionListener().onCompletion(null);
        player.destroy();
        // The reward report is awaited on the server side after the player is destroyed.
        idleUntil(() -> !server.rewards().isEmpty());
        System.out.println("rewarded: replies=" + replies + " report=" + server.rewards());
        server.stop();
    }

    /**
     * Each pass sleeps 10 ms and then idles the main looper. Because of i == 0 the first pass
     * always runs, and later passes stop once done is true or after 300 passes, about 3 seconds. A
     * timeout throws nothing.
     */
    private static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i == 0 || (i < 300 && !done.getAsBoolean()); i++) {
            Thread.sleep(10);
            // The sleep lets server and background threads advance; idling runs what they posted
            // to the main thread.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
