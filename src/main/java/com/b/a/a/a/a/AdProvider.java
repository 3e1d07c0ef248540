/*
 * Gives each network adapter a per-format Status, the container set by AppManager.start, and no-op
 * init and show hooks to override. Protected helpers turn adapter callbacks into AppManager
 * events. Each event goes through tell to the AppManager singleton, which posts it to the app's
 * listener on the UI thread.
 */
package com.b.a.a.a.a;

import android.widget.FrameLayout;

import com.b.a.a.a.AppManager;
import com.b.a.a.a.AppManager.Event;
import com.b.a.a.a.e.AdType.Format;

import java.util.EnumMap;
import java.util.Map;

/** Base of the network adapters: a status per format, and the events each adapter passes on to the app. */
public abstract class AdProvider {

    /**
     * Mutable per-format record. retryCount grows with each reportErrorCode and playing is set by
     * setPlaying; both return to defaults after resetState.
     */
    public static class Status {
        public int retryCount;
        public boolean playing;
    }

    /**
     * Entries appear on the first getStatus for a format and vanish on resetState.
     */
    private final Map<Format, Status> statuses = new EnumMap<>(Format.class);
    private FrameLayout container;

    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    protected FrameLayout getContainer() {
        return container;
    }

    public Status getStatus(Format format) {
        // Creates a zeroed Status on first use, so callers never get null, and changes to the
        // returned object last until resetState.
        return statuses.computeIfAbsent(format, f -> new Status());
    }

    public void initAd() {
    }

    public void initVideo() {
    }

    public void showAd(int slot) {
    }

    public void showVideo(int slot) {
    }

    public void showNativeAd() {
    }

    public void onAdDismissed(int slot) {
    }

    public abstract AdPlatform getPlatform();

    public abstract boolean supportsType(Format type);

    public abstract boolean isReady(Format format);

    protected void onAdLoaded(Format format, String platform) {
        tell(Event.LOADED, format, platform);
    }

    protected void notifyShow(Format format, String platform) {
        tell(Event.SHOWN, format, platform);
    }

    protected void setPlaying(Format format) {
        getStatus(format).playing = true;
    }

    protected void onRewarded(Format format, String platform) {
        tell(Event.REWARDED, format, platform);
    }

    /**
     * FINISHED and CANCELLED use this adapter's own platform name as the detail rather than a
     * passed-in string.
     */
    protected void onAdFinished(Format format) {
        tell(Event.FINISHED, format, getPlatform().name());
    }

    protected void onAdCancelled(Format format) {
        tell(Event.CANCELLED, format, getPlatform().name());
    }

    protected void onAdClosed(Format format, String platform) {
        tell(Event.CLOSED, format, platform);
    }

    protected void reportError(Format format, String message) {
        tell(Event.ERROR, format, message);
    }

    /**
     * Counts the failure before telling the app; e.g. platform "vungle" with code 3 gives the
     * detail "vungle code 3" and raises retryCount by one.
     */
    protected void reportErrorCode(Format format, String platform, int code) {
        getStatus(format).retryCount++;
        tell(Event.ERROR, format, platform + " code " + code);
    }

    /**
     * Only an unavailable format produces an event; true is ignored.
     */
    protected void notifyAvailable(Format format, boolean available) {
        if (!available) {
            tell(Event.UNAVAILABLE, format, getPlatform().name());
        }
    }

    /**
     * The next getStatus then builds a fresh Status, so retryCount returns to 0 and playing to
     * false.
     */
    protected void resetState(Format format) {
        statuses.remove(format);
    }

    private void tell(Event event, Format format, String detail) {
        AppManager.getInstance().dispatch(event, format, detail);
    }
}
