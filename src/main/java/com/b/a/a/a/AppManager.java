/*
 * Single entry point the app uses for ads. getInstance hands out one lazily made manager; start
 * wires a full-screen container into the activity and initialises the VungleAdapter instance; show
 * routes a format to that adapter; dispatch returns adapter events to the app's listener on the UI
 * thread. A static set of "platform/format" keys records requests, which isRequested and
 * resetRequest read and clear. start must come before show, isReady, getApplicationContext or
 * dispatch, since they use the activity and provider it sets.
 */
package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.b.a.a.a.a.AdPlatform;
import com.b.a.a.a.a.AdProvider;
import com.b.a.a.a.a.e.VungleAdapter;
import com.b.a.a.a.e.AdType.Format;

import java.util.HashSet;
import java.util.Set;

public final class AppManager {

    public enum Event {
        LOADED, SHOWN, REWARDED, FINISHED, CANCELLED, CLOSED, ERROR, UNAVAILABLE
    }

    public interface Listener {
        void onAdEvent(Event event, Format format, String detail);
    }

    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static AppManager instance;
    /**
     * Static, and keyed as platform + "/" + format, e.g. "vungle/AD"; a repeated show of the same
     * pair leaves one entry.
     */
    private static final Set<String> requests = new HashSet<>();
    private Activity activity;
    private AdProvider provider;
    private Listener listener;

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The app's one call: creates the adapter, gives it a container over the activity's content and inits it. */
    public void start(Activity activity) {
        this.activity = activity;
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        provider = VungleAdapter.getInstance();
        // The container must be set before init, so the adapter has somewhere to place views.
        provider.setContainer(container);
        provider.initAd();
        provider.initVideo();
    }

    public void show(Format format, int slot) {
        // Recorded before the adapter call, so the key is already set while the adapter handles
        // the show.
        requests.add(provider.getPlatform() + "/" + format);
        // AD and Video pass the slot on; every other format, which covers Native, goes to
        // showNativeAd without a slot.
        switch (format) {
            case AD:
                provider.showAd(slot);
                break;
            case Video:
                provider.showVideo(slot);
                break;
            default:
                provider.showNativeAd();
        }
    }

    public boolean isReady(Format format) {
        return provider.isReady(format);
    }

    /** Whether a show of this platform and format was asked for and not yet taken up by its adapter. */
    public static boolean isRequested(AdPlatform platform, Format format) {
        return requests.contains(platform + "/" + format);
    }

    public static void resetRequest(AdPlatform platform, Format format) {
        // Removing a key that is not present does nothing.
        requests.remove(platform + "/" + format);
    }

    public Context getApplicationContext() {
        return activity.getApplicationContext();
    }

    public void runOnUiThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    /**
     * Posts through the activity, so the listener runs on the UI thread. The listener field is
     * read when the task runs, and the event is dropped if no listener is set.
     */
    public void dispatch(Event event, Format format, String detail) {
        runOnUiThread(() -> {
            if (listener != null) {
                listener.onAdEvent(event, format, detail);
            }
        });
    }
}
