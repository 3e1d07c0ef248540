/*
 * Robolectric tests load native ads from a local AdServer that is started once per class, and
 * before each test initialize points the SDK at its URL. The test class is itself the
 * NativeAdListener and records each callback as text. await idles the main looper and sleeps until
 * a given number of events arrive or about three seconds pass. The checks cover loaded assets,
 * placement settings, media cached in the cache directory's adnw_media folder, bid payload
 * parsing, manual media download, invalidation and error codes.
 */
package com.facebook.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.facebook.ads.NativeAdBase.MediaCacheFlag.NONE;
import static com.facebook.ads.internal.protocol.AdErrorType.BID_PAYLOAD_ERROR;

import android.content.Context;
import android.os.*;

import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.redexgen.X.*;
import com.facebook.ads.redexgen.impl.*;

import adserver.AdServer;

import java.io.File;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoadTest implements NativeAdListener {
    /**
     * The bid payloads are JSON objects holding a template number and, optionally, a named ad.
     */
    static final String P = "native_test", BANNER_BID = "{\"template\":201}";
    static final String CAROUSEL = "{\"template\":200,\"ad\":\"native_carousel\"}";
    static AdServer server;
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<String> events = new ArrayList<>();

    public void onError(Ad ad, AdError e) { events.add("error " + e.getErrorCode()); }
    public void onAdLoaded(Ad ad) { events.add("loaded"); }
    public void onMediaDownloaded(Ad ad) { events.add("media"); }
    public void onAdClicked(Ad ad) {}
    public void onLoggingImpression(Ad ad) {}

    @BeforeClass public static void startServer() { server = AdServer.start(); }

    @AfterClass public static void stopServer() { server.stop(); }

    @Before public void initialize() {
        var b = new Bundle();
        b.putString("AD_SERVER_URL", server.url());
        AudienceNetworkAds.initialize(ctx, b, null);
    }

    void await(int count) throws InterruptedException {
        // There are at most 300 passes with a 10 ms sleep each, about 3 s, so a missing event
        // fails on the asserts instead of hanging.
        for (int i = 0; i < 300 && events.size() < count; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
    }

    NativeAdItem load(NativeAdBase ad, String bid, int count) throws Exception {
        ad.setAdListener(this);
        if (bid == null) ad.loadAd(); else ad.loadAdFromBid(bid);
        // Events accumulate across loads in the same test, so count is the running total and not
        // the number of events from this load.
        await(count);
        return (NativeAdItem) ad.getInternalNativeAd();
    }

    boolean cached(String name) {
        String[] files = new File(ctx.getCacheDir(), "adnw_media").list();
        // Files are matched by the '_name' suffix, since cached file names carry something before
        // it.
        return files != null && Arrays.stream(files).anyMatch(f -> f.endsWith("_" + name));
    }

    @Test public void loadsAdWithMediaAndPlacementDefinition() throws Exception {
        var item = load(new NativeAd(ctx, P), null, 2);
        assertEquals(List.of("loaded", "media"), events);
        assertTrue(cached("icon.png") && cached("cover.png"));
        // The placement definition is reached through the item's loader and gives a viewability
        // percent of 50, a duration of 1000 and the placement id as the overlay label.
        var d = NativeAdItem.adLoaderOf(item).getPlacementDefinition();
        assertEquals("50 1000 " + P, d.getViewabilityPercent() + " " + d.getVisibleDurationThreshold() + " " + d.getOverlayLabel());
        // A loaded item refuses a second load, and so does a new item built from it.
        assertThrows(IllegalStateException.class, item::loadAd);
        assertThrows(IllegalStateException.class, new NativeAdItem(item)::loadAd);
    }

    @Test public void assetsAreNullBeforeLoadAndReadAfter() throws Exception {
        var ad = new NativeAd(ctx, P);
        var api = (NativeAdItem) ad.getInternalNativeAd();
        assertNull(api.getAdHeadline());
        assertNull(api.getId());
        load(ad, null, 2);
        assertEquals("Puzzle Island|Install Now|Island Games|2M players|Free game|Ad|Promoted|Sponsored|Native test placement",
                String.join("|", api.getAdHeadline(), api.getAdCallToAction(), api.getAdvertiserName(), api.getAdSocialContext(),
                        api.getAdLinkDescription(), api.getAdTranslation(), api.getPromotedTranslation(), api.getSponsoredTranslation(),
                        api.getPlacementName()));
        // The body text comes back cut to 90 characters, while the untrimmed text is longer.
        assertEquals(90, api.getAdBodyText().length());
        assertTrue(api.getAdUntrimmedBodyText().length() > 90);
        assertEquals(4.5, api.getAdStarRating().getValue(), 0);
        assertEquals(server.url() + "/media/icon.png", api.getAdIcon().getUrl());
        assertEquals(96, api.getAdCoverImage().getWidth());
        assertTrue(api.getAdChoicesImageUrl().endsWith("adchoices.png"));
        assertEquals("https://example.com/adchoices AdChoices", api.getAdChoicesLinkUrl() + " " + api.getAdChoicesText());
        assertNotNull(api.getId());
    }

    @Test public void bidPicksAdClassAndAd() throws Exception {
        assertTrue(NativeAdBase.fromBidPayload(ctx, "banner_test", BANNER_BID) instanceof NativeBannerAd);
        assertEquals("Red", load(NativeAdBase.fromBidPayload(ctx, P, CAROUSEL), CAROUSEL, 2).getCarouselAds().get(0).getAdHeadline());
        assertTrue(cached("card2.png"));
        for (String bad : new String[] {"{}", "{\"template\":400}"}) {
            // An empty object and an unknown template both fail with BID_PAYLOAD_ERROR.
            assertEquals(BID_PAYLOAD_ERROR, assertThrows(BidPayloadException.class, () -> NativeAdBase.fromBidPayload(ctx, P, bad)).getType());
        }
    }

    @Test public void downloadMediaOnDemand() throws Exception {
        var ad = new NativeAd(ctx, P);
        ad.setAdListener(this);
        // NONE skips the media download at load time, so only 'loaded' arrives and card1.png is
        // not yet cached.
        ad.loadAdFromBid(CAROUSEL, NONE);
        await(1);
        var item = (NativeAdItem) ad.getInternalNativeAd();
        assertEquals(List.of("loaded"), events);
        assertFalse(cached("card1.png"));
        // notifyMediaLoaded and downloadMedia together bring the count to three events, two of
        // them media events.
        item.notifyMediaLoaded(true, false);
        item.downloadMedia();
        await(3);
        assertEquals(MediaDownloadMode.MANUAL, NativeAdItem.mediaDownloadModeOf(item));
        assertTrue(cached("card1.png"));
        assertEquals(List.of("loaded", "media", "media"), events);
    }

    @Test public void destroyInvalidatesAndVideoIsCached() throws Exception {
        var item = load(new NativeAd(ctx, P), "{\"template\":200,\"ad\":\"native_video\"}", 2);
        assertFalse(item.isAdInvalidated());
        // The cached video URL points at a local file ending in clip.mp4.
        assertTrue(item.getCachedVideoUrl().matches("file:.*clip\\.mp4"));
        item.destroy();
        assertTrue(item.isAdInvalidated());
    }

    @Test public void errorsReachListener() throws Exception {
        load(new NativeAd(ctx, "empty"), null, 1);
        load(new NativeAd(ctx, "unknown"), null, 2);
        load(new NativeAd(ctx, "bad_answer"), null, 3);
        // A banner template bid loaded into a NativeAd gives error 1012.
        load(new NativeAd(ctx, P), BANNER_BID, 4);
        assertEquals(List.of("error 1001", "error 2000", "error 2003", "error 1012"), events);
        // The loader runs once with each flag value given to c.E; together the two runs must yield
        // a CACHE_FAILURE_ERROR and a load.
        for (boolean f : new boolean[] {true, false}) {
            var c = new _25("rewarded_missing_video", KW.REWARDED_VIDEO, AdPlacementType.REWARDED_VIDEO, KV.H, 1);
            c.E(f);
            var loader = new AdLoader(ctx, c);
            loader.setListener(new AdLoaderListener() {
                public void onAdLoaded(List<NativeAdapter> adapters) { events.add("loaded"); }
                public void onError(AdErrorFactory error) { events.add("error " + error.getType()); }
            });
            loader.loadAd(null);
        }
        // Six events are expected: the four from the placement loads plus one from each loader.
        await(6);
        assertTrue(events.containsAll(List.of("error CACHE_FAILURE_ERROR", "loaded")));
    }
}
