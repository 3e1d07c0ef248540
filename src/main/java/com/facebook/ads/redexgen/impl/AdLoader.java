/*
 * loadAd records the placement type, checks any bid payload against the template, then sends the
 * request on a worker thread. request posts the JSON body to the server and parse turns each
 * returned ad into a NativeAdapter. A rewarded video with a video URL waits for AdCache before it
 * is delivered. deliver and every fail run on the main thread through the handler, and both are
 * dropped once destroyed is set. show plays the first ad and passes its events on while adapters
 * stays non-null.
 */
package com.facebook.ads.redexgen.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.ads.RewardData;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.redexgen.X.Ia;
import com.facebook.ads.redexgen.X.JA;
import com.facebook.ads.redexgen.X.KW;
import com.facebook.ads.redexgen.X.Kb;
import com.facebook.ads.redexgen.X._25;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Asks the ad server for ads off the main thread and reports the answer to its listener on the
 * main thread. A rewarded video is cached before it counts as loaded.
 */
public final class AdLoader {
    /**
     * Shared by all loaders; it makes new threads when none are idle, so concurrent loads do not
     * queue behind each other.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    public final _25 config;
    private final Context context;
    /**
     * Bound to the main looper, so every result posted through it reaches the listener on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null from the start, so a load started before setListener never calls a null listener.
     */
    private AdLoaderListener listener = new AdLoaderListener() {};
    @Nullable
    private List<NativeAdapter> adapters;
    @Nullable
    private PlacementDefinition placementDefinition;
    /**
     * Read inside callbacks posted to the main thread; volatile makes a destroy called from any
     * thread visible there.
     */
    private volatile boolean destroyed;
    /**
     * Stays -1 until the first delivery stores the time in milliseconds.
     */
    private long loadedAt = -1;
    @Nullable
    private RewardData rewardData;

    public AdLoader(Context context, _25 config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public void setListener(AdLoaderListener listener) {
        this.listener = listener;
    }

    /**
     * A bid payload must name the template this loader asks for.
     */
    public void loadAd(@Nullable String bidPayload) {
        // Recorded before anything can fail, so Ia.E knows this placement even after a failed
        // load.
        Ia.B(config.I, config.B());
        // A mismatch fails with no network call, but the error is still posted, so it arrives
        // later on the main thread.
        if (bidPayload != null && BidPayload.parseTemplate(bidPayload) != config.C) {
            fail(AdErrorType.BID_PAYLOAD_ERROR, "Bid payload does not match template " + config.C);
            return;
        }
        Kb bid = bidPayload == null ? null : new Kb(bidPayload);
        EXECUTOR.execute(() -> request(bid));
    }

    private void request(@Nullable Kb bid) {
        // Null until Ia.F has kept a settings bundle.
        String server = JA.C();
        if (server == null) {
            fail(AdErrorType.INTERNAL_ERROR, "No ad server address; call AudienceNetworkAds.initialize first");
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/ads").openConnection();
            // Enabling output makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                // config.A builds the request for this context and bid, and its B() text is sent
                // as UTF-8.
                out.write(config.A(context, bid).B().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes such as 204, fails before the
            // body is read.
            if (status != HttpURLConnection.HTTP_OK) {
                fail(AdErrorType.SERVER_ERROR, "Ad server answered HTTP " + status);
                return;
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Parsing runs on this worker thread; only its outcomes are posted to the main thread.
            parse(new JSONObject(body));
        } catch (IOException e) {
            fail(AdErrorType.NETWORK_ERROR, e.toString());
        } catch (JSONException e) {
            // Malformed JSON or a missing required key, whether found here or in parse, becomes
            // PARSER_ERROR.
            fail(AdErrorType.PARSER_ERROR, e.getMessage());
        }
    }

    private void parse(JSONObject answer) throws JSONException {
        // getJSONArray throws when ads is missing, which becomes a parser error; an empty array
        // counts as no fill instead.
        JSONArray ads = answer.getJSONArray("ads");
        if (ads.length() == 0) {
            fail(AdErrorType.NO_FILL, null);
            return;
        }
        // The placement object is required and its absence throws. request_id and placement_name
        // fall back to an empty string.
        PlacementDefinition definition = new PlacementDefinition(answer.getJSONObject("placement"));
        String requestId = answer.optString("request_id");
        String placementName = answer.optString("placement_name");
        List<NativeAdapter> loaded = new ArrayList<>();
        for (int i = 0; i < ads.length(); i++) {
            // Each adapter gets its index and the total; three ads, for example, are positions 0,
            // 1 and 2 of 3.
            loaded.add(new NativeAdapter(context, ads.getJSONObject(i), definition, requestId, placementName, i, ads.length()));
        }
        NativeAdapter first = loaded.get(0);
        // Only a rewarded video whose first ad has a video URL waits for the cache. Every other
        // answer is queued for delivery on the main thread.
        if (config.C != KW.REWARDED_VIDEO || TextUtils.isEmpty(first.getVideoUrl())) {
            handler.post(() -> deliver(definition, loaded));
            return;
        }
        AdCache cache = new AdCache(context);
        cache.addVideo(new VideoLoggingEntry(first.getVideoUrl(), requestId, "rewarded_video"));
        // This override replaces onCacheDone entirely, so the null item passed to the superclass
        // is never read. AdCache calls it on the main thread.
        cache.startDownload(new AdLoadCallback(null, first, false) {
            @Override
            public void onCacheDone(boolean success) {
                // With config.G set, a failed download fails the load. Without it the ad still
                // loads, and show plays the remote URL, because getCachedUrl falls back to it.
                if (!success && config.G) {
                    fail(AdErrorType.CACHE_FAILURE_ERROR, null);
                } else {
                    deliver(definition, loaded);
                }
            }
        }, new ErrorLoggingEntry(requestId, "rewarded_video"));
    }

    private void deliver(PlacementDefinition definition, List<NativeAdapter> loaded) {
        // A result that arrives after destroy is dropped, and the definition, adapters and
        // loadedAt stay as they were.
        if (!destroyed) {
            this.placementDefinition = definition;
            this.adapters = loaded;
            this.loadedAt = System.currentTimeMillis();
            listener.onAdLoaded(loaded);
        }
    }

    private void fail(AdErrorType type, @Nullable String message) {
        handler.post(() -> {
            // Errors follow the same rule as results: they are posted to the main thread and
            // dropped after destroy.
            if (!destroyed) {
                listener.onError(AdErrorFactory.create(type, message));
            }
        });
    }

    @Nullable
    public PlacementDefinition getPlacementDefinition() {
        return placementDefinition;
    }

    /**
     * True until an ad has loaded, and after the loader is destroyed with its ad.
     */
    public boolean isAdInvalidated() {
        // Also true after destroy(true), and after loads that all failed.
        return adapters == null;
    }

    /**
     * No load result follows. With destroyAd, the loaded ad is released too, and a shown ad reports
     * nothing more.
     */
    public void destroy(boolean destroyAd) {
        // Pending posts check this flag when they run, so a request still in flight is silently
        // discarded.
        destroyed = true;
        if (destroyAd) {
            // destroy(false) keeps the adapters, so an ad already on screen keeps reporting its
            // events.
            adapters = null;
        }
    }

    /**
     * Plays the first ad's video full screen. What the player reports reaches the listener while the
     * ad is kept; a completion is first reported to the ad server with the reward data.
     */
    public void show() {
        // Precondition: a load has been delivered and not destroyed with destroyAd, since adapters
        // must be non-null here.
        NativeAdapter ad = adapters.get(0);
        // Plays the local copy when the download succeeded and the remote URL otherwise; config.D
        // is passed to the activity unchanged.
        RewardedVideoActivity.start(context, new AdCache(context).getCachedUrl(ad.getVideoUrl()), config.D,
                new ResultReceiver(handler) {
                    @Override
                    protected void onReceiveResult(int event, Bundle data) {
                        // After destroy(true), every later event from the player stops here.
                        if (adapters == null) {
                            return;
                        }
                        if (event == RewardedVideoActivity.IMPRESSION) {
                            listener.onLoggingImpression();
                        } else if (event == RewardedVideoActivity.CLICKED) {
                            // The adapter handles the click before the app is told about it.
                            ad.handleClick();
                            listener.onAdClicked();
                        } else if (event == RewardedVideoActivity.COMPLETED) {
                            // Built from the server address as it stands at completion time, with
                            // the placement and request id, plus user and currency when reward
                            // data was set.
                            Uri.Builder report = Uri.parse(JA.C() + "/reward").buildUpon()
                                    .appendQueryParameter("placement", config.I)
                                    .appendQueryParameter("request_id", ad.getRequestId());
                            if (rewardData != null) {
                                report.appendQueryParameter("user", rewardData.getUserID())
                                        .appendQueryParameter("currency", rewardData.getCurrency());
                            }
                            // The report runs on the shared pool and reads only the response code;
                            // the listener call below does not wait for it.
                            EXECUTOR.execute(() -> {
                                try {
                                    ((HttpURLConnection) new URL(report.toString()).openConnection()).getResponseCode();
                                } catch (IOException e) {
                                    // The report is lost; the app still hears of the completion.
                                }
                            });
                            listener.onRewardedVideoCompleted();
                        } else {
                            // Any other event code is reported as a close, not only the player's
                            // close event.
                            listener.onRewardedVideoClosed();
                        }
                    }
                });
    }

    /**
     * May be set before or after the load; it is read only when a completion arrives.
     */
    public void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
    }

    public long getLoadedAt() {
        return loadedAt;
    }
}
