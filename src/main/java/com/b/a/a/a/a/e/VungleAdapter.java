/*
 * Connects the Vungle SDK to the AdProvider framework for interstitials (Format.AD), rewarded
 * video (Format.Video) and a native MREC view. initAd and initVideo read the placement ids once
 * through loadConfig and start a single Vungle.init; pendingType records which format asked first.
 * A successful init posts handler message 3 or 1, which loads every interstitial or rewarded
 * placement through loadCallback, and that callback maps each loaded id back to its format. showAd
 * and showVideo set currentType and play through playCallback, whose end handler reports the
 * outcome and posts message 2 to reload the placement just played. Load and play errors post
 * message 5 a minute later to reload the failing id.
 */
package com.b.a.a.a.a.e;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.b.a.a.Logger;
import com.b.a.a.a.AppManager;
import com.b.a.a.a.a.AdPlatform;
import com.b.a.a.a.a.AdProvider;
import com.b.a.a.a.e.AdType;
import com.b.a.a.a.e.AdType.Format;
import com.b.a.a.a.h.AdSwitch;
import com.b.a.a.a.h.ScreenInfo;
import com.b.a.a.a.j.Prefs;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.error.VungleException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VungleAdapter extends AdProvider {

    private static VungleAdapter instance = null;
    /**
     * App id read from Prefs "vungleId"; while it is empty, initVungle reports video as
     * unavailable and never calls Vungle.init.
     */
    private String vungleId = "";
    /**
     * Interstitial placement ids, in configured order. Null until loadConfig runs, then a list
     * that may be empty.
     */
    private List<String> referenceIds = null;
    /**
     * Rewarded placement ids. Stays null unless loadConfig found at least one, so every reader
     * checks for null first.
     */
    private String[] rewardedIds = null;
    /**
     * Set by whichever of initAd or initVideo runs first, so Vungle.init is started once; a later
     * call only posts its load message.
     */
    private boolean initStarted = false;
    /**
     * Format of the first init caller. It picks the load message that init success posts and the
     * format that init errors are reported under.
     */
    private Format pendingType = null;
    private AdConfig adConfig = new AdConfig();
    /**
     * Becomes true only in the init onSuccess callback; loadAds and loadVideos keep re-posting
     * themselves until it does.
     */
    private boolean initialized = false;
    /**
     * Makes loadConfig parse Prefs once. It is set before parsing, so a parse failure is not
     * retried.
     */
    private boolean configLoaded = false;
    /**
     * Set by showAd or showVideo before playAd. The play callbacks receive only a placement id, so
     * they read this to decide which format to report.
     */
    private Format currentType;

    /**
     * Id passed to the most recent playAd. Message 2 reloads it after an ad ends; it starts as "",
     * which loadPlacement ignores.
     */
    private static String lastPlacementId = "";
    /**
     * Shared by every Vungle.loadAd call. Interstitial ids are checked before rewarded ids, so an
     * id in both lists counts as AD. Example: ReferenceID "a,b" and RewardedReferenceID "b,c" make
     * onAdLoad("b") report AD, "c" report Video and "d" report nothing.
     */
    private final LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String s) {
            Logger.info("onAdLoad vungle id = " + s);

            for (String referenceId : referenceIds) {
                if (s.equals(referenceId)) {
                    onAdLoaded(AdType.Format.AD, "vungle");
                    return;
                }
            }

            // rewardedIds stays null when no rewarded ids were configured.
            if (rewardedIds == null) {
                return;
            }
            for (String rewardedReferenceId : rewardedIds) {
                if (s.equals(rewardedReferenceId)) {
                    onAdLoaded(Format.Video, "vungle");
                    return;
                }
            }
        }

        @Override
        public void onError(String s, Throwable throwable) {
            // Errors are reported under Video whatever the placement's format. If the throwable is
            // not a VungleException, the cast fails and the catch only logs it, so no reload is
            // scheduled.
            try {
                Logger.info("vungle error:" + throwable.toString());
                reportError(AdType.Format.Video, String.valueOf(throwable));
                VungleException e = (VungleException) throwable;
                reportErrorCode(Format.Video, "vungle", e.getExceptionCode());
                // Code 9 re-runs initVungle at once. Any other code queues message 5 for this id
                // after 60000 ms, while the Video retryCount from getStatus is at most 3.
                if (e.getExceptionCode() == 9) {
                    initVungle();
                } else {
                    if (getStatus(AdType.Format.Video).retryCount <= 3) {
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = s;
                        getHandler().sendMessageDelayed(msg, 1000 * 60);
                    }
                }
            } catch (Exception e) {
                Logger.info(e.getMessage());
            } catch (Error e) {
                // not to do
            }
        }
    };
    /**
     * Shared by showAd and showVideo. The format it reports comes from currentType, not from the
     * placement id.
     */
    private final PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String id) {
            Logger.info("vungle changeIcon");
            if (currentType == Format.Video) {
                setPlaying(AdType.Format.Video);
                notifyShow(AdType.Format.Video, "vungle");
            } else {
                setPlaying(AdType.Format.AD);
                notifyShow(AdType.Format.AD, "vungle");
            }
        }

        @Override
        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
            // Outcomes: a completed ad of either format reports a reward and then finished. An
            // unfinished rewarded video reports cancelled with no reward. An unfinished
            // interstitial still reports a reward and finished.
            if (completed) {
                if (currentType == Format.Video) {
                    onRewarded(Format.Video, "vungle");
                    onAdFinished(Format.Video);
                } else {
                    onRewarded(Format.AD, "vungle");
                    onAdFinished(Format.AD);
                }
            } else {
                if (currentType == Format.Video) {
                    onAdCancelled(Format.Video);
                } else {
                    onRewarded(Format.AD, "vungle");
                    onAdFinished(Format.AD);
                }
            }
            // onAdClosed is reported only when the call-to-action was clicked.
            if (isCTAClicked) {
                onAdClosed(currentType, "vungle");
            }
            // Clears the playing state first, then message 2 loads lastPlacementId again so the
            // next show finds it cached.
            resetState(currentType);
            getHandler().sendEmptyMessage(2);
        }

        @Override
        public void onError(String s, Throwable throwable) {
            // Same handling as the load error path, except that logging and reportError run before
            // the cast. They therefore still happen when the throwable is not a VungleException.
            Logger.info("vungle error:" + throwable.toString());
            reportError(AdType.Format.Video, String.valueOf(throwable));
            try {
                VungleException e = (VungleException) throwable;
                reportErrorCode(Format.Video, "vungle", e.getExceptionCode());
                if (e.getExceptionCode() == 9) {
                    initVungle();
                } else {
                    if (getStatus(AdType.Format.Video).retryCount <= 3) {
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = s;
                        getHandler().sendMessageDelayed(msg, 1000 * 60);
                    }
                }
            } catch (Exception e) {
                Logger.info(e.getMessage());
            }
        }
    };
    private Handler handler = null;
    /**
     * Callbacks for the MREC view from showNativeAd. Errors are reported under Native, but the
     * retry limit is read from the Video status, and any exception or error inside the handler is
     * dropped.
     */
    private final PlayAdCallback nativeCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String id) {
            Logger.info("vungle onAdStart:" + id);
        }

        @Override
        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
            Logger.info("vungle onAdEnd:" + id);
            // Drops the view handle once the ad ends; showNativeAd fetches a new one on each call.
            nativeAd = null;
        }

        @Override
        public void onError(String id, Throwable throwable) {
            Logger.info("vungle error:" + throwable.toString());
            reportError(AdType.Format.Native, String.valueOf(throwable));
            try {
                VungleException e = (VungleException) throwable;
                reportErrorCode(AdType.Format.Native, "vungle", e.getExceptionCode());
                if (e.getExceptionCode() == 9) {
                    initVungle();
                } else {
                    if (getStatus(AdType.Format.Video).retryCount <= 3) {
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = id;
                        getHandler().sendMessageDelayed(msg, 1000 * 60);
                    }
                }
            } catch (Exception | Error e) {
            }
        }
    };
    private VungleNativeAd nativeAd = null;

    /**
     * Constructor.
     */
    private VungleAdapter() {

    }

    /**
     * Return the singleton.
     *
     * @return The singleton.
     */
    public static VungleAdapter getInstance() {
        // The instance is created on the first call; the constructor is private.
        if (instance == null) {
            instance = new VungleAdapter();
        }
        return instance;
    }

    @Override
    public void initAd() {
        super.initAd();
        try {
            // When the AD switch is off, the SDK is not initialised. Instead, a thread started
            // from the UI thread sleeps 20000 ms and then reports AD as loaded.
            if (!AdSwitch.getInstance().isEnabled(AdPlatform.vungle, Format.AD)) {
                Logger.debug("VungleAD根据配置，无需初始化");
                AppManager.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000 * 20);
                                    onAdLoaded(AdType.Format.AD, "vungle");
                                } catch (Exception e) {
                                    Logger.info(e);
                                }
                            }
                        }.start();
                    }
                });
                return;
            }
            // Ids must be parsed before any load message can be handled, because loadAds iterates
            // referenceIds.
            loadConfig();
            if (initStarted) {
                //已开始初始化，尝试加载广告
                getHandler().sendEmptyMessage(3);
                return;
            }
            initStarted = true;
            pendingType = Format.AD;
            initVungle();
        } catch (Exception e) {
            Logger.info(e);
        } catch (Error e) {
            // not to do
        }
    }

    /**
     * Each Prefs value is either one id taken as is, or a comma-separated list whose parts are
     * trimmed. For example, "p1, p2" becomes p1 and p2. An empty middle part, as in "a,,b",
     * becomes an empty id, and trailing empty parts are dropped by String.split. Each list has its
     * own try, so a failure in one does not stop the other.
     */
    private void loadConfig() {
        if (configLoaded) {
            return;
        }
        configLoaded = true;
        List<String> rewardedIdsList = new ArrayList<>();
        referenceIds = new ArrayList<>();
        //必须的vungle_id
        vungleId = Prefs.getString("vungleId", "");
        String referenceIdStr = Prefs.getString("ReferenceID", "");
        String rewardedReferenceIds = Prefs.getString("RewardedReferenceID", "");
        try {
            //RewardedVideo Reference ID
            if (!"".equals(rewardedReferenceIds)) {
                if (rewardedReferenceIds.contains(",")) {
                    String[] ids = rewardedReferenceIds.split(",");
                    for (String id : ids) {
                        rewardedIdsList.add(id.trim());
                    }
                } else {
                    rewardedIdsList.add(rewardedReferenceIds);
                }
            }
        } catch (Exception e) {
            Logger.info(e);
            Logger.warn("Vungle ReferenceID 配置错误");
        }
        try {
            //Interstitial Reference ID
            if (!"".equals(referenceIdStr)) {
                if (referenceIdStr.contains(",")) {
                    String[] ids = referenceIdStr.split(",");
                    for (String id : ids) {
                        referenceIds.add(id.trim());
                    }
                } else {
                    referenceIds.add(referenceIdStr);
                }
            }
        } catch (Exception e) {
            Logger.info(e);
            Logger.warn("Vungle ReferenceID 配置错误");
        }

        // The list is never null here. It becomes the rewardedIds array only when it is non-empty;
        // otherwise rewardedIds stays null.
        if (rewardedIdsList != null && rewardedIdsList.size() > 0) {
            rewardedIds = new String[rewardedIdsList.size()];
            for (int j = 0; j < rewardedIdsList.size(); j++) {
                rewardedIds[j] = rewardedIdsList.get(j);
            }
        }
    }

    /**
     * Starts Vungle.init with the configured app id and routes its callbacks. It is called on
     * first init, and again whenever a load, play or init error carries code 9.
     */
    private void initVungle() {
        Logger.warn("Vungle-vungleId : " + vungleId);
        if ("".equals(vungleId)) {
            //没有配置vungle id
            Logger.debug("[InitVideo]Vungle没有配置cha.chg");
            // Video is marked unavailable even when initAd was the caller.
            notifyAvailable(AdType.Format.Video, false);
            return;
        }
        try {
            Vungle.init(vungleId, AppManager.getInstance().getApplicationContext(), new InitCallback() {
                @Override
                public void onSuccess() {
                    Logger.info("vungle init onSuccess");
                    initialized = true;
                    // Only the first requester's format is loaded here. The other format is loaded
                    // by the message its own init call posted, which keeps polling until
                    // initialized is true.
                    if (pendingType == Format.AD) {
                        getHandler().sendEmptyMessage(3);
                    } else {
                        getHandler().sendEmptyMessage(1);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    try {
                        Logger.info("vungle error:" + throwable.toString());
                        VungleException e = (VungleException) throwable;
                        if (pendingType == Format.AD) {
                            reportError(Format.AD, String.valueOf(throwable));
                            reportErrorCode(Format.AD, "vungle", e.getExceptionCode());
                        } else {
                            reportError(AdType.Format.Video, String.valueOf(throwable));
                            reportErrorCode(AdType.Format.Video, "vungle", e.getExceptionCode());
                        }
                        // Code 9 re-inits one minute later, as a failed load is retried.
                        if (e.getExceptionCode() == 9) {
                            getHandler().postDelayed(() -> initVungle(), 1000 * 60);
                        }
                    } catch (Exception e) {
                        Logger.info(e);
                    }
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    Logger.info("vungle CacheAd:" + placementId);
                    for (String referenceId : referenceIds) {
                        if (placementId.equals(referenceId)) {
                            onAdLoaded(AdType.Format.AD, "vungle");
                            return;
                        }
                    }

                    if (rewardedIds == null) {
                        return;
                    }
                    for (String rewardedReferenceId : rewardedIds) {
                        if (placementId.equals(rewardedReferenceId)) {
                            onAdLoaded(Format.Video, "vungle");
                            return;
                        }
                    }
                }
            });
        } catch (Exception e) {
            Logger.info(e);
        } catch (Error e) {
            // not to do
        }
    }

    @Override
    public void initVideo() {
        super.initVideo();
        try {
            if (!AdSwitch.getInstance().isEnabled(AdPlatform.vungle, Format.Video)) {
                Logger.debug("VungleVideo根据配置，无需初始化");
                notifyAvailable(AdType.Format.Video, false);
                return;
            }
            loadConfig();
            if (initStarted) {
                //已开始初始化，尝试加载广告
                getHandler().sendEmptyMessage(1);
                return;
            }
            initStarted = true;
            pendingType = Format.Video;
            initVungle();
        } catch (Exception e) {
            Logger.info(e);
        } catch (Error e) {
            // not to do
        }
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.vungle;
    }

    @Override
    public void showAd(int i) {
        super.showAd(i);
        currentType = Format.AD;

        if (referenceIds != null && referenceIds.size() > 0) {
            for (String placementId : referenceIds) {
                if (Vungle.canPlayAd(placementId) && Vungle.isInitialized()) {
                    lastPlacementId = placementId;
                    Vungle.playAd(placementId, null, playCallback);
                    return;
                }
            }
        }
    }

    @Override
    public void showVideo(int i) {
        super.showVideo(i);
        currentType = Format.Video;
        try {
            if (rewardedIds != null && rewardedIds.length > 0) {
                if (Vungle.isInitialized()) {
                    String placementId = pickPlacement();
                    if (!"".equals(placementId)) {
                        Logger.info("Vungle PLACEMENT_ID=" + placementId);
                        lastPlacementId = placementId;
                        Vungle.playAd(placementId, null, playCallback);
                    }
                    AppManager.resetRequest(AdPlatform.vungle, Format.Video);
                }
            }
        } catch (Exception e) {
            Logger.info(e);
        } catch (Error e) {
            // not to do
        }
    }

    /**
     * Caller must check rewardedIds for null. Returns "" when no id is playable, which showVideo
     * treats as nothing to play.
     */
    private String pickPlacement() {
        for (String placementId : rewardedIds) {
            if (Vungle.canPlayAd(placementId) && Vungle.isInitialized()) {
                return placementId;
            }
        }
        return "";
    }

    /**
     * @see AdProvider#supportsType(Format)
     */
    @Override
    public boolean supportsType(AdType.Format type) {
        // Every other format, Native included, returns false.
        switch (type) {
            case AD:
            case Video:
                return true;
        }

        return false;
    }

    @Override
    public boolean isReady(Format format) {
        try {
            switch (format) {
                case AD:
                    if (referenceIds != null && referenceIds.size() > 0) {
                        for (String placementId : referenceIds) {
                            Logger.info("vungle PLACEMENT_ID:" + placementId);
                            if (Vungle.canPlayAd(placementId) && Vungle.isInitialized()) {
                                return true;
                            }
                        }
                    }
                    break;
                case Video:
                    if (rewardedIds != null && rewardedIds.length > 0) {
                        for (String placementId : rewardedIds) {
                            if (Vungle.canPlayAd(placementId) && Vungle.isInitialized()) {
                                return true;
                            }
                        }
                    }
                    break;
            }
            return false;
        } catch (Exception | Error e) {
            return false;
        }
    }

    /**
     * Loads every interstitial placement. Before init succeeds, it re-posts message 3 after 2000
     * ms instead, so it polls until initialized is true.
     */
    private void loadAds() {
        try {
            if (initialized) {
                if (adConfig != null) {
                    adConfig.setMuted(true);
                }

                for (String placementId : referenceIds) {
                    Vungle.loadAd(placementId, loadCallback);
                }
            } else {
                getHandler().sendEmptyMessageDelayed(3, 1000 * 2);
            }
        } catch (Exception | Error e) {
            // not to do
        }
    }

    /**
     * Rewarded counterpart of loadAds; before init succeeds, it polls through message 1 every 2000
     * ms.
     */
    private void loadVideos() {
        try {
            if (initialized) {

                if (adConfig != null) {
                    adConfig.setMuted(true);
                }

                for (String id : rewardedIds) {
                    Vungle.loadAd(id, loadCallback);
                }
            } else {
                getHandler().sendEmptyMessageDelayed(1, 1000 * 2);
            }
        } catch (Exception | Error e) {
            // not to do
        }
    }

    /**
     * Reloads one placement for messages 2 and 5. An empty id, such as lastPlacementId before any
     * play, is skipped.
     */
    private void loadPlacement(String placementId) {
        try {
            if (!"".equals(placementId)) {
                Vungle.loadAd(placementId, loadCallback);
            }
        } catch (Exception | Error e) {
            // not to do
        }
    }

    // An interstitial id is AD, any other id Video, by the same interstitial-first rule as loadCallback.
    private Format formatOf(String placementId) {
        return referenceIds != null && referenceIds.contains(placementId) ? Format.AD : Format.Video;
    }

    /**
     * Created on first use and bound to the main looper, so the queued loads, re-inits and retries
     * all run on the main thread.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    // Message codes: 1 loads all rewarded placements, 2 reloads the placement last
                    // played, 3 loads all interstitial placements, 5 reloads the placement carried
                    // in msg.obj. Each re-checks the switch of its placement's format at dispatch
                    // time, so disabling a format cancels queued work.
                    switch (msg.what) {
                        case 1:
                            if (AdSwitch.getInstance().isEnabled(AdPlatform.vungle, Format.Video)) {
                                loadVideos();
                            }
                            break;
                        case 2:
                            // Before any ad has played, formatOf("") gives Video, but
                            // loadPlacement then ignores the empty id.
                            if (AdSwitch.getInstance().isEnabled(AdPlatform.vungle, formatOf(lastPlacementId))) {
                                loadPlacement(lastPlacementId);
                            }
                            break;
                        case 3:
                            if (AdSwitch.getInstance().isEnabled(AdPlatform.vungle, Format.AD)) {
                                loadAds();
                            }
                            break;
                        case 5:
                            String placementId = (String) msg.obj;
                            if (AdSwitch.getInstance().isEnabled(AdPlatform.vungle, formatOf(placementId))) {
                                loadPlacement(placementId);
                            }
                            break;
                    }
                    // Runnables posted with postDelayed, such as the init retry, arrive with what
                    // 0 and pass the switch untouched. They run only through this super call.
                    super.dispatchMessage(msg);

                }
            };
        }
        return handler;
    }

    @Override
    public void showNativeAd() {
        super.showNativeAd();
        AdConfig config = new AdConfig();
        config.setAdSize(AdConfig.AdSize.VUNGLE_MREC);

        nativeAd = Vungle.getNativeAd("MREC_PLACEMENT_ID", nativeCallback);

        Point screenPoint = ScreenInfo.getInstance().getScreenSize();
        int screenWidth = screenPoint.x;
        int screenHeight = screenPoint.y;
        // Multiplying before dividing keeps the integer division from truncating the ratio to
        // zero.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(300 * screenWidth / 1280, 250 * screenHeight / 720);//宽，高
        layoutParams.setMargins((int) ((screenWidth - 300 * screenWidth / 1280) * 0.3), (int) ((screenHeight - 250 * screenHeight / 720) * 0.3), 0, 0);//4个参数按顺序分别是左上右下

        // getNativeAd can return null, in which case nothing is added to the container.
        if (nativeAd != null) {
            View view = nativeAd.renderNativeView();
            getContainer().addView(view, layoutParams);
        }
    }

    @Override
    public void onAdDismissed(int slot) {
        super.onAdDismissed(slot);
    }
}
