/*
 * Robolectric tests render loaded native and banner ads through the template views and inspect the
 * resulting tree. load initializes the SDK against a local AdServer, loads the ad and waits for
 * the first listener event, which must be 'loaded'. texts collects TextViews depth first, and
 * parts flattens texts, media and options views into a '|'-joined string for layout checks.
 */
package com.facebook.ads;

import static android.graphics.Color.*;
import static android.graphics.Typeface.*;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.facebook.ads.NativeAdView.Type;
import com.facebook.ads.redexgen.X.J6;

import adserver.AdServer;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTemplatesTest implements NativeAdListener {
    private static AdServer server;
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    public void onError(Ad ad, AdError e) { events.add("error"); }
    public void onAdLoaded(Ad ad) { events.add("loaded"); }
    public void onMediaDownloaded(Ad ad) {}
    public void onAdClicked(Ad ad) { events.add("clicked"); }
    public void onLoggingImpression(Ad ad) {}

    @BeforeClass public static void startServer() { server = AdServer.start(); }

    @AfterClass public static void stopServer() { server.stop(); }

    private <T extends NativeAdBase> T load(T ad) throws Exception {
        var settings = new Bundle();
        settings.putString("AD_SERVER_URL", server.url());
        AudienceNetworkAds.initialize(ctx, settings, null);
        ad.setAdListener(this);
        ad.loadAd();
        for (int i = 0; i < 300 && events.isEmpty(); i++) { idleMainLooper(); Thread.sleep(10); }
        // Removing the 'loaded' entry leaves events empty, so later asserts see only click events.
        assertEquals("loaded", events.remove(0));
        return ad;
    }

    private static List<TextView> texts(View v) {
        var found = new ArrayList<TextView>();
        if (v instanceof TextView t) found.add(t);
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) found.addAll(texts(g.getChildAt(i)));
        return found;
    }

    /** Texts, media view and ad options in tree order. */
    private static String parts(View v) {
        String s = v instanceof TextView t ? t.getText() + "|" : v instanceof MediaView ? "media|" : v instanceof AdOptionsView ? "options|" : "";
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) s += parts(g.getChildAt(i));
        return s;
    }

    @Test
    public void nativeAdTemplate() throws Exception {
        var ad = load(new NativeAd(ctx, "native_test"));
        var view = NativeAdView.render(ctx, ad, Type.HEIGHT_300);
        // A width of -1 is MATCH_PARENT, and the height is 300 times J6.B.
        assertEquals(-1, view.getLayoutParams().width);
        assertEquals((int) (300 * J6.B), view.getLayoutParams().height);
        // The expected order is advertiser, body text, options, media and call to action.
        assertTrue(parts(view).matches("Island Games\\|Match tiles[^|]*\\|options\\|media\\|Install Now\\|"));
        // The third TextView is the call to action, and clicking it reaches onAdClicked once the
        // looper idles.
        texts(view).get(2).performClick();
        idleMainLooper();
        assertEquals("[clicked]", events.toString());
        // Rendered without a type, the view carries no layout params, yet it holds the same parts
        // in the same order.
        var dynamic = NativeAdView.render(ctx, ad);
        assertNull(dynamic.getLayoutParams());
        assertEquals(parts(view), parts(dynamic));
    }

    @Test
    public void bannerTemplate() throws Exception {
        var ad = load(new NativeBannerAd(ctx, "banner_test"));
        var view = NativeBannerAdView.render(ctx, ad, NativeBannerAdView.Type.HEIGHT_100);
        assertEquals((int) (100 * J6.B), view.getLayoutParams().height);
        // The banner template has no media view, only the advertiser, the call to action and the
        // options.
        assertEquals("News Co|Open|options|", parts(view));
    }

    @Test
    public void attributes() throws Exception {
        var view = NativeAdView.render(ctx, load(new NativeAd(ctx, "native_test")), Type.HEIGHT_400,
                new NativeAdViewAttributes().setBackgroundColor(BLACK).setPrimaryTextColor(WHITE).setSecondaryTextColor(GRAY)
                        .setTypeface(MONOSPACE).setCTABackgroundColor(RED).setCTATextColor(YELLOW));
        assertEquals(BLACK, ((ColorDrawable) view.getBackground()).getColor());
        var texts = texts(view);
        // The primary color goes to the first text and the secondary color to the second, and the
        // first text is also bold in the chosen typeface.
        assertEquals(WHITE, texts.get(0).getCurrentTextColor());
        assertEquals(GRAY, texts.get(1).getCurrentTextColor());
        assertEquals(create(MONOSPACE, BOLD), texts.get(0).getTypeface());
        // The call-to-action text colors form a state list: YELLOW by default and RED when
        // pressed.
        var cta = texts.get(2).getTextColors();
        assertEquals(YELLOW, cta.getDefaultColor());
        assertEquals(RED, cta.getColorForState(new int[] {android.R.attr.state_pressed}, 0));
    }

    @Test
    public void errors_throwGivesErrorView() {
        // A null type makes render fail internally, and instead of throwing, it returns a view
        // that shows the exception's name as text.
        assertTrue(parts(NativeAdView.render(ctx, new NativeAd(ctx, "native_test"), (Type) null)).contains("NullPointerException"));
    }
}
