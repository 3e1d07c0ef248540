/*
 * Wraps one native ad through its lifetime: loading, caching its media, exposing its assets and
 * attaching it to host views. Loading goes through an AdLoader, and only one load is allowed per
 * item. A loaded NativeAdapter is passed to bindAdapter, which queues the icon, cover, carousel
 * covers and video in an AdCache and starts the download. Asset getters return null until the
 * adapter reports loaded. Registering a host view puts click and touch listeners on the clickable
 * leaf views and on a hidden CTA view, adds an AdChoices view and starts a ViewabilityChecker. A
 * static weak map records which item owns each host view, so registering a view that is already
 * taken first unregisters the previous owner, and unregisterView undoes all of this. The static
 * "...Of" helpers give collaborating classes access to the private state.
 */
package com.facebook.ads.redexgen.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.ExtraHints;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.internal.api.AdNativeComponentView;
import com.facebook.ads.internal.api.NativeAdBaseApi;
import com.facebook.ads.internal.api.NativeAdImageApi;
import com.facebook.ads.internal.api.NativeAdRatingApi;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.ads.redexgen.X.Fw;
import com.facebook.ads.redexgen.X.KI;
import com.facebook.ads.redexgen.X.KJ;
import com.facebook.ads.redexgen.X.KW;
import com.facebook.ads.redexgen.X._25;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.WeakHashMap;

public final class NativeAdItem implements NativeAdBaseApi {
    /**
     * Shared cache that constructors reuse when it is non-null; when it is null, each item gets
     * its own AdCache built from its context.
     */
    private static AdCache sharedCache;
    private static final String TAG = NativeAdItem.class.getSimpleName();
    /**
     * Maps each registered host view to the item that owns it. The keys are weak so host views can
     * be collected, and the values are weak references so the map does not keep items alive. It is
     * used to take over views already claimed by another item and to check ownership in
     * unregisterView.
     */
    private static final WeakHashMap<View, WeakReference<NativeAdItem>> registeredViews = new WeakHashMap<>();
    @Nullable
    private AdEventListener adListener;
    @Nullable
    private View registeredView;
    private AdLoader adLoader;
    @Nullable
    private AdOverlayView overlayView;
    private ClickListener clickListener;
    private String extraHints;
    private boolean horizontalScroll;
    private boolean usedByCustomVideoRenderer;
    @Nullable
    private Drawable loadedDrawable;
    @Nullable
    private String mediationData;
    @Nullable
    private ViewRegistrar registrationHelper;
    @Nullable
    private NativeAdLayout nativeAdLayout;
    private KI adAttributes;
    private KJ nativeViewType;
    @Nullable
    private View nativeAdView;
    private ScrollListener viewabilityListener;
    private ViewabilityChecker viewabilityChecker;
    private AdChoicesView adChoicesView;
    @Nullable
    public NativeAdapter adapter;
    @Nullable
    private PlacementDefinition placementDefinition;
    /**
     * Guards loadAdInternal against a second call. It is volatile so the flag set on one thread is
     * seen on another. Constructors that receive a ready adapter set it to true up front, so
     * calling loadAd on such an item throws.
     */
    private volatile boolean loadStarted;
    private View ctaView;
    @Nullable
    private AdsManagerController adsManagerController;
    /**
     * Random per-instance id, returned by getId only once the adapter reports loaded.
     */
    private final String uniqueId = UUID.randomUUID().toString();
    private KW adTemplate = KW.NATIVE_UNKNOWN;
    /**
     * Held weakly so the item does not keep the options view alive. registerViewInternal reads it
     * to switch the icon type.
     */
    private WeakReference<AdOptionsViewApi> adOptionsViewRef = new WeakReference<>(null);
    /**
     * Every view that received this item's listeners, kept so clearClickListeners can detach them
     * all on unregister.
     */
    private final List<View> clickableViews = new ArrayList<>();
    private final ListenerTracker listenerTracker = new ListenerTracker();
    /**
     * This flag and iconViewSet are only ever set to true in this class, by the setters when they
     * get a non-null view.
     */
    private boolean mediaViewSet = false;
    private boolean iconViewSet = false;
    /**
     * ALL by default. loadAdInternal replaces it with the caller's flag, and downloadMedia resets
     * it to ALL. bindAdapter queues media only while it is ALL.
     */
    private MediaCacheFlag mediaCacheFlag = MediaCacheFlag.ALL;
    /**
     * Becomes NONE when loading with the NONE cache flag, and MANUAL when downloadMedia is later
     * called on such an item.
     */
    private MediaDownloadMode mediaDownloadMode = MediaDownloadMode.ALL;
    private final Context context;
    private final String placementId;
    private final ViewTraversalPredicate viewTraversalPredicate;
    private final AdCache cache;
    private View.OnTouchListener onTouchListener;
    private WeakReference<ScrollListener> viewabilityListenerRef;

    /**
     * Builds an item around an adapter that is already loaded, with a null placement id. It marks
     * the load as started so loadAd cannot run on this item.
     */
    public NativeAdItem(Context context, NativeAdapter adapter, @Nullable PlacementDefinition placementDefinition, ViewTraversalPredicate viewTraversalPredicate) {
        this(context, null, viewTraversalPredicate);
        this.adapter = adapter;
        this.placementDefinition = placementDefinition;
        this.loadStarted = true;
        // Replaces the CTA view created by the chained constructor.
        this.ctaView = new View(context);
    }

    /**
     * The controller is what isAdInvalidated consults when this item has no AdLoader of its own.
     */
    public NativeAdItem(Context context, NativeAdapter adapter, @Nullable PlacementDefinition placementDefinition, ViewTraversalPredicate viewTraversalPredicate, @Nullable AdsManagerController nativeAdsManagerController) {
        this(context, adapter, placementDefinition, viewTraversalPredicate);
        this.adsManagerController = nativeAdsManagerController;
    }

    /**
     * Main constructor, used by items that will load themselves by placement id.
     */
    public NativeAdItem(Context context, String placementId, ViewTraversalPredicate viewTraversalPredicate) {
        this.context = context;
        this.placementId = placementId;
        this.viewTraversalPredicate = viewTraversalPredicate;
        // Picks the static sharedCache if one exists, otherwise builds a fresh AdCache for this
        // context.
        if (sharedCache != null) {
            this.cache = sharedCache;
        } else {
            this.cache = new AdCache(context);
        }
        this.ctaView = new View(context);
    }

    /**
     * Copy constructor that shares the source's placement definition, adapter and controller. It
     * does not copy the listener, hints, registration state or placement id, which is left null.
     * The copy is marked as loaded-started, so it cannot load again.
     */
    public NativeAdItem(NativeAdItem other) {
        this(other.context, null, other.viewTraversalPredicate);
        this.placementDefinition = other.placementDefinition;
        this.adapter = other.adapter;
        this.adsManagerController = other.adsManagerController;
        this.loadStarted = true;
        this.ctaView = new View(this.context);
    }

    @Override
    @Nullable
    public final AdCoverImage getAdChoicesIcon() {
        // Like the other asset getters, this returns null until the adapter exists and reports
        // loaded.
        return !isAdLoaded() ? null : this.adapter.getAdChoicesIcon();
    }

    /**
     * Static accessor through which collaborating classes read this private field. The other
     * "...Of" helpers follow the same pattern.
     */
    public static AdEventListener adListenerOf(NativeAdItem ad) {
        return ad.adListener;
    }

    @Override
    @Nullable
    public final AdCoverImage getAdCoverImage() {
        return !isAdLoaded() ? null : this.adapter.getAdCoverImage();
    }

    public static AdLoader adLoaderOf(NativeAdItem ad) {
        return ad.adLoader;
    }

    @Override
    @Nullable
    public final AdCoverImage getAdIcon() {
        return !isAdLoaded() ? null : this.adapter.getAdIcon();
    }

    public static ListenerTracker listenerTrackerOf(NativeAdItem ad) {
        return ad.listenerTracker;
    }

    @Nullable
    public final AdEventListener getAdListener() {
        return this.adListener;
    }

    @Nullable
    public final NativeAdapter getAdapter() {
        return this.adapter;
    }

    public static ViewRegistrar registrationHelperOf(NativeAdItem ad) {
        return ad.registrationHelper;
    }

    public static View registeredViewOf(NativeAdItem ad) {
        return ad.registeredView;
    }

    @Nullable
    public final List<NativeAdItem> getCarouselAds() {
        return !isAdLoaded() ? null : this.adapter.getCarouselAds();
    }

    public static View nativeAdViewOf(NativeAdItem ad) {
        return ad.nativeAdView;
    }

    @Nullable
    public final String getSessionId() {
        return !isAdLoaded() ? null : this.adapter.getSessionId();
    }

    public final Context getContext() {
        return this.context;
    }

    public static KJ nativeViewTypeOf(NativeAdItem ad) {
        return ad.nativeViewType;
    }

    @Nullable
    public final String getMediationData() {
        return this.mediationData;
    }

    public static boolean horizontalScrollOf(NativeAdItem ad) {
        return ad.horizontalScroll;
    }

    public final KI getAdAttributes() {
        return this.adAttributes;
    }

    public static boolean hasMediaViewOf(NativeAdItem ad) {
        return ad.mediaViewSet;
    }

    public final KJ getNativeViewType() {
        return this.nativeViewType;
    }

    public static boolean hasIconViewOf(NativeAdItem ad) {
        return ad.iconViewSet;
    }

    @Nullable
    public final String getAdAssetValue(String name) {
        return !isAdLoaded() ? null : this.adapter.getAdAssetValue(name);
    }

    public static boolean adChoicesEnabledOf(NativeAdItem ad) {
        return ad.isAdChoicesEnabled();
    }

    public static MediaDownloadMode mediaDownloadModeOf(NativeAdItem ad) {
        return ad.mediaDownloadMode;
    }

    /**
     * Returns DEFAULT before load. isAdChoicesEnabled treats only ON as enabled.
     */
    public final AdChoicesVisibility getAdChoicesVisibility() {
        return !isAdLoaded() ? AdChoicesVisibility.DEFAULT : this.adapter.getAdChoicesVisibility();
    }

    @Nullable
    public final String getPlacementName() {
        return !isAdLoaded() ? null : this.adapter.getPlacementName();
    }

    /**
     * Starts media caching for the given adapter. notifyAdLoaded is passed through unchanged to
     * the AdLoadCallback.
     */
    public static void registerAdapterOf(NativeAdItem ad, NativeAdapter adapter, boolean notifyAdLoaded) {
        ad.bindAdapter(adapter, notifyAdLoaded);
    }

    @Nullable
    public final String getCachedVideoUrl() {
        // Returns null unless the ad is loaded and has a non-empty video URL. Otherwise it asks
        // the cache for the cached form of that URL.
        return isAdLoaded() && !TextUtils.isEmpty(this.adapter.getVideoUrl()) ? this.cache.getCachedUrl(this.adapter.getVideoUrl()) : null;
    }

    public static boolean usedByCustomVideoRendererOf(NativeAdItem ad) {
        return ad.usedByCustomVideoRenderer;
    }

    public static NativeAdLayout nativeAdLayoutOf(NativeAdItem ad) {
        return ad.nativeAdLayout;
    }

    /**
     * Falls back to opening the AdChoices link when ad reporting is disabled or the factory
     * returns no layout. The cast assumes nativeAdLayout is set and backed by a
     * Fw.
     */
    public final void showAdChoicesDialog() {
        if (!NetworkUtils.isAdReportingEnabled(this.context, false)) {
            openAdChoicesLink();
        } else {
            AdReportingLayout adReportView = AdChoicesDialogFactory.create(this.context, AdConfig.get(this.context), getSessionId(), this.nativeAdLayout);
            if (adReportView == null) {
                openAdChoicesLink();
            } else {
                ((Fw) this.nativeAdLayout.getNativeAdLayoutApi()).C(adReportView);
                adReportView.show();
            }
        }
    }

    public static String extraHintsOf(NativeAdItem ad) {
        return ad.extraHints;
    }

    /**
     * On success, onMediaLoaded fires here only when the cache flag is NONE and the ad has no
     * video, and viewability checking starts. For example, with flag NONE, no video and a listener
     * set, a success both notifies and starts checking. On failure, checking stops and
     * BROKEN_MEDIA_ERROR is reported only if reportErrorIfNeeded is true.
     */
    public final void notifyMediaLoaded(boolean wereSuccessfullyLoaded, boolean reportErrorIfNeeded) {
        if (wereSuccessfullyLoaded) {
            if (this.mediaCacheFlag.equals(MediaCacheFlag.NONE) && !hasVideo() && this.adListener != null) {
                this.adListener.onMediaLoaded();
            }
            if (this.viewabilityChecker != null) {
                this.viewabilityChecker.startChecking();
            }
        } else {
            if (this.viewabilityChecker != null) {
                this.viewabilityChecker.stopChecking();
            }
            if (this.adListener != null && reportErrorIfNeeded) {
                this.adListener.onError(AdErrorFactory.create(AdErrorType.BROKEN_MEDIA_ERROR, "Failed to load Media."));
            }
        }
    }

    public static Context contextOf(NativeAdItem ad) {
        return ad.context;
    }

    /**
     * A null drawable counts as a failed load and reports BROKEN_MEDIA_ERROR to any listener.
     */
    public final void setLoadedDrawable(@Nullable Drawable successfullyLoadedDrawable) {
        this.loadedDrawable = successfullyLoadedDrawable;
        notifyMediaLoaded(successfullyLoadedDrawable != null, true);
    }

    public static AdOverlayView overlayViewOf(NativeAdItem ad) {
        return ad.overlayView;
    }

    /**
     * Uses every leaf view under the host as a clickable. The icon flag is passed as true, so an
     * ImageView is accepted as the media view.
     */
    public final void registerViewWithIcon(View view, ImageView iconView) {
        ArrayList<View> clickableViews = new ArrayList<>();
        collectClickableViews(clickableViews, view);
        registerViewInternal(view, iconView, clickableViews, true);
    }

    public static View.OnTouchListener onTouchListenerOf(NativeAdItem ad) {
        return ad.onTouchListener;
    }

    /**
     * Same icon path, but the caller picks the clickable views.
     */
    public final void registerIconWithViews(View view, ImageView iconView, List<View> clickableViews) {
        registerViewInternal(view, iconView, clickableViews, true);
    }

    /**
     * Component path: the flag is false, so only an AdNativeComponentView with a contents view is
     * accepted.
     */
    public final void registerViewWithComponent(View view, AdNativeComponentView componentView) {
        ArrayList<View> clickableViews = new ArrayList<>();
        collectClickableViews(clickableViews, view);
        registerViewInternal(view, componentView, clickableViews, false);
    }

    public static void applyAdapterListenerOf(NativeAdItem ad, AdapterListener adapterListener) {
        ad.setAdapterListener(adapterListener);
    }

    public static MediaCacheFlag mediaCacheFlagOf(NativeAdItem ad) {
        return ad.mediaCacheFlag;
    }

    public final void registerComponentWithViews(View view, AdNativeComponentView componentView, List<View> clickableViews) {
        registerViewInternal(view, componentView, clickableViews, false);
    }

    /**
     * Replaces the reference each time. A null argument clears it, and then the icon-type switch
     * is skipped.
     */
    public final void setAdOptionsView(@Nullable AdOptionsViewApi adOptionsView) {
        this.adOptionsViewRef = new WeakReference<>(adOptionsView);
    }

    public static boolean hasVideoOf(NativeAdItem ad) {
        return ad.hasVideo();
    }

    public static Drawable drawableOf(NativeAdItem ad) {
        return ad.loadedDrawable;
    }

    public final void setAdTemplate(KW adTemplate) {
        this.adTemplate = adTemplate;
    }

    public static ViewabilityChecker viewabilityCheckerOf(NativeAdItem ad) {
        return ad.viewabilityChecker;
    }

    public final void setHorizontalScroll(boolean isHScroll) {
        this.horizontalScroll = isHScroll;
    }

    public static WeakReference<ScrollListener> viewabilityListenerRefOf(NativeAdItem ad) {
        return ad.viewabilityListenerRef;
    }

    public final void setNativeAdLayout(@Nullable NativeAdLayout nativeAdLayout) {
        this.nativeAdLayout = nativeAdLayout;
    }

    /**
     * Does nothing if either the image or the target view is null.
     */
    public static void loadImageInto(NativeAdImageApi image, ImageView iconView) {
        if (image != null && iconView != null) {
            new ImageLoader(iconView).resize(image.getHeight(), image.getWidth()).load(image.getUrl());
        }
    }

    public final void setAdAttributes(KI adAttrs) {
        this.adAttributes = adAttrs;
    }

    /**
     * Reads the template from the bid payload. NATIVE_BANNER produces a NativeBannerAd and
     * NATIVE_UNKNOWN produces a NativeAd. A missing template or any other template throws
     * BidPayloadException.
     */
    public static NativeAdBase createNativeAd(Context context, String placementId, String bidPayload) throws BidPayloadException {
        KW kw = BidPayload.parseTemplate(bidPayload);
        if (kw == null) {
            throw new BidPayloadException(AdErrorType.BID_PAYLOAD_ERROR, String.format(Locale.US, "Failed to obtain template ID from bid payload '%s'", bidPayload));
        }
        NativeAdBase nativeAd;
        if (kw == KW.NATIVE_BANNER) {
            nativeAd = new NativeBannerAd(context, placementId);
        } else if (kw == KW.NATIVE_UNKNOWN) {
            nativeAd = new NativeAd(context, placementId);
        } else {
            throw new BidPayloadException(AdErrorType.BID_PAYLOAD_ERROR, String.format(Locale.US, "AdTemplate '%s' is not a native ad", kw));
        }
        return nativeAd;
    }

    public final void setNativeViewType(KJ nativeViewSize) {
        this.nativeViewType = nativeViewSize;
    }

    public static ViewTraversalPredicate createTraversalPredicate() {
        return new DefaultTraversalPredicate();
    }

    public final void setUsedByCustomVideoRenderer(boolean usedByCustomVideoRenderer) {
        this.usedByCustomVideoRenderer = usedByCustomVideoRenderer;
    }

    /**
     * One ClickListener instance handles both click and touch for every registered view.
     * Long-click is added only on API 18 and above when debug mode is enabled.
     */
    private void registerClickableView(View view) {
        this.clickableViews.add(view);
        view.setOnClickListener(this.clickListener);
        view.setOnTouchListener(this.clickListener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && ProcessPriorityConfig.isDebugModeEnabled(view.getContext())) {
            view.setOnLongClickListener(this.clickListener);
        }
    }

    public final void setIconViewSet(ImageView adIconView) {
        if (adIconView != null) {
            this.iconViewSet = true;
        }
    }

    @Override
    public final void destroy() {
        // Only tears down the loader. A registered view stays registered until unregisterView is
        // called.
        AdLogger.log("destroy", "Native ad destroyed");
        if (this.adLoader != null) {
            this.adLoader.destroy(true);
            this.adLoader = null;
        }
    }

    @Override
    public final void downloadMedia() {
        // If media caching was skipped at load (NONE), the download mode becomes MANUAL. The flag
        // is then set to ALL so the rebind below actually queues the media. A null adapter makes
        // the rebind a no-op.
        if (this.mediaCacheFlag.equals(MediaCacheFlag.NONE)) {
            this.mediaDownloadMode = MediaDownloadMode.MANUAL;
        }
        this.mediaCacheFlag = MediaCacheFlag.ALL;
        bindAdapter(this.adapter, false);
    }

    public final void setIconViewSet(MediaView adIconView) {
        if (adIconView != null) {
            this.iconViewSet = true;
        }
    }

    // Collects the leaf views of the hierarchy, skipping subtrees the predicate rejects.
    private void collectClickableViews(List<View> clickableViews, View view) {
        // A ViewGroup contributes only its descendants, never itself. A root that is an empty
        // ViewGroup yields an empty list, and registerViewInternal then rejects that list. For
        // example, a layout holding a TextView and a FrameLayout that wraps an ImageView yields
        // [TextView, ImageView].
        if (this.viewTraversalPredicate == null || !this.viewTraversalPredicate.shouldIgnore(view)) {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectClickableViews(clickableViews, group.getChildAt(i));
                }
                return;
            }
            clickableViews.add(view);
        }
    }

    /**
     * Clears long-click too, even on views that never got one. The list is emptied afterwards so a
     * later registration starts fresh.
     */
    private void clearClickListeners() {
        for (View v : this.clickableViews) {
            v.setOnClickListener(null);
            v.setOnTouchListener(null);
            v.setOnLongClickListener(null);
        }
        this.clickableViews.clear();
    }

    public final void setMediaViewSet(MediaView mediaView) {
        if (mediaView != null) {
            this.mediaViewSet = true;
        }
    }

    public final void setViewabilityListener(ScrollListener listener) {
        this.viewabilityListenerRef = new WeakReference<>(listener);
    }

    private final void loadAdInternal(MediaCacheFlag cacheFlag, @Nullable String bidPayload) {
        // Flag is checked and set before anything else, so a second call throws even if the first
        // load failed.
        if (this.loadStarted) {
            throw new IllegalStateException("loadAd cannot be called more than once");
        }
        this.loadStarted = true;
        this.mediaCacheFlag = cacheFlag;
        // Skipping media caching also turns off automatic media download.
        if (cacheFlag.equals(MediaCacheFlag.NONE)) {
            this.mediaDownloadMode = MediaDownloadMode.NONE;
        }
        _25 adLoadConfig = new _25(this.placementId, this.adTemplate, getPlacementType(), null, 1);
        // Passes the cache flag, the stored extra hints and the mediation data into the load
        // config. Hints set after this point are not sent.
        adLoadConfig.F(cacheFlag);
        adLoadConfig.D(this.extraHints);
        adLoadConfig.G(this.mediationData);
        this.adLoader = new AdLoader(this.context, adLoadConfig);
        // The listener holds this item so load results are routed back to it.
        this.adLoader.setListener(new LoaderListener(this));
        this.adLoader.loadAd(bidPayload);
    }

    @Override
    @Nullable
    public final String getAdBodyText() {
        return !isAdLoaded() ? null : this.adapter.getAdBodyText();
    }

    @Override
    @Nullable
    public final String getAdCallToAction() {
        // The named text assets all come from getAdAssetValue with a fixed key, so each returns
        // null before load.
        return getAdAssetValue("call_to_action");
    }

    @Override
    @Nullable
    public final String getAdChoicesImageUrl() {
        // Calls getAdChoicesIcon twice, and each call rechecks that the ad is loaded.
        return getAdChoicesIcon() == null ? null : getAdChoicesIcon().getUrl();
    }

    @Override
    @Nullable
    public final String getAdChoicesLinkUrl() {
        return !isAdLoaded() ? null : this.adapter.getAdChoicesLinkUrl();
    }

    @Override
    @Nullable
    public final String getAdChoicesText() {
        return !isAdLoaded() ? null : this.adapter.getAdChoicesText();
    }

    @Override
    @Nullable
    public final String getAdHeadline() {
        return getAdAssetValue("headline");
    }

    @Override
    @Nullable
    public final String getAdLinkDescription() {
        return getAdAssetValue("link_description");
    }

    @Override
    @Nullable
    public final String getAdSocialContext() {
        return getAdAssetValue("social_context");
    }

    @Override
    @Nullable
    public final NativeAdRatingApi getAdStarRating() {
        return getStarRating();
    }

    @Override
    @Nullable
    public final String getAdTranslation() {
        return getAdAssetValue("ad_translation");
    }

    @Override
    @Nullable
    public final String getAdUntrimmedBodyText() {
        return getAdAssetValue("body");
    }

    @Override
    @Nullable
    public final String getAdvertiserName() {
        return getAdAssetValue("advertiser_name");
    }

    @Override
    @Nullable
    public final String getId() {
        return !isAdLoaded() ? null : this.uniqueId;
    }

    @Override
    public final String getPlacementId() {
        return this.placementId;
    }

    @Override
    @Nullable
    public final String getPromotedTranslation() {
        return getAdAssetValue("promoted_translation");
    }

    @Override
    @Nullable
    public final String getSponsoredTranslation() {
        return getAdAssetValue("sponsored_translation");
    }

    private AdPlacementType getPlacementType() {
        // Only NATIVE_UNKNOWN maps to NATIVE. Every other template, including NATIVE_BANNER, maps
        // to NATIVE_BANNER.
        return this.adTemplate == KW.NATIVE_UNKNOWN ? AdPlacementType.NATIVE : AdPlacementType.NATIVE_BANNER;
    }

    @Override
    public final boolean hasCallToAction() {
        // Unlike the asset getters, this does not check isAdLoaded; it only needs an adapter.
        return this.adapter != null && this.adapter.hasCallToAction();
    }

    @Nullable
    private final NativeAdRating getStarRating() {
        return !isAdLoaded() ? null : this.adapter.getStarRating();
    }

    @Override
    public final boolean isAdInvalidated() {
        // Asks the loader first, then the ads-manager controller. With neither, for example after
        // destroy on an item built from an adapter without a controller, the ad counts as
        // invalidated.
        if (this.adLoader != null) {
            return this.adLoader.isAdInvalidated();
        }
        return this.adsManagerController != null ? this.adsManagerController.isAdInvalidated() : true;
    }

    @Override
    public final boolean isAdLoaded() {
        return this.adapter != null && this.adapter.isAdLoaded();
    }

    @Nullable
    private final NativeAdapter getLoadedAdapter() {
        // Reads the field once so the null check and the loaded check apply to the same adapter.
        NativeAdapter loadedAdapter = this.adapter;
        return (loadedAdapter == null || !loadedAdapter.isAdLoaded()) ? null : loadedAdapter;
    }

    private boolean isAdChoicesEnabled() {
        return getAdChoicesVisibility() == AdChoicesVisibility.ON;
    }

    /**
     * Lookup order is the item's placement definition, then the loader's. If neither exists the
     * default is 1.
     */
    private int getViewabilityPercent() {
        int viewabilityPercent = 1;
        if (this.placementDefinition != null) {
            viewabilityPercent = this.placementDefinition.getViewabilityPercent();
        } else if (!(this.adLoader == null || this.adLoader.getPlacementDefinition() == null)) {
            viewabilityPercent = this.adLoader.getPlacementDefinition().getViewabilityPercent();
        }
        return viewabilityPercent;
    }

    @Override
    public final void loadAd() {
        AdLogger.log("loadAd", "Native ad load requested");
        // The no-argument form caches all media.
        loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    @Override
    public final void loadAd(NativeAdBase.MediaCacheFlag cacheFlag) {
        AdLogger.log("loadAd", "Native ad load requested");
        loadAdInternal(MediaCacheFlag.fromPublicFlag(cacheFlag), null);
    }

    @Override
    public final void loadAdFromBid(String bidPayload) {
        AdLogger.log("loadAdFromBid", "Native ad load requested");
        loadAdFromBid(bidPayload, NativeAdBase.MediaCacheFlag.ALL);
    }

    @Override
    public final void loadAdFromBid(String bidPayload, NativeAdBase.MediaCacheFlag cacheFlag) {
        AdLogger.log("loadAdFromBid", "Native ad load requested");
        loadAdInternal(MediaCacheFlag.fromPublicFlag(cacheFlag), bidPayload);
    }

    /**
     * Lookup order is placement definition, then adapter, then the loader's definition. The
     * fallback is 0 when none exists.
     */
    private int getMinVisibleWidth() {
        if (this.placementDefinition != null) {
            return this.placementDefinition.getMinVisibleWidth();
        }
        if (this.adapter != null) {
            return this.adapter.getMinVisibleWidth();
        }
        if (this.adLoader == null || this.adLoader.getPlacementDefinition() == null) {
            return 0;
        }
        return this.adLoader.getPlacementDefinition().getMinVisibleWidth();
    }

    /**
     * Same lookup order as the width, but the fallback is 1000.
     */
    private int getMinVisibleHeight() {
        if (this.placementDefinition != null) {
            return this.placementDefinition.getMinVisibleHeight();
        }
        if (this.adapter != null) {
            return this.adapter.getMinVisibleHeight();
        }
        if (this.adLoader == null || this.adLoader.getPlacementDefinition() == null) {
            return 1000;
        }
        return this.adLoader.getPlacementDefinition().getMinVisibleHeight();
    }

    /**
     * Same lookup as the viewability percent, with a fallback of 0.
     */
    private int getVisibleDurationThreshold() {
        int visibleDurationThreshold = 0;
        if (this.placementDefinition != null) {
            visibleDurationThreshold = this.placementDefinition.getVisibleDurationThreshold();
        } else if (!(this.adLoader == null || this.adLoader.getPlacementDefinition() == null)) {
            visibleDurationThreshold = this.adLoader.getPlacementDefinition().getVisibleDurationThreshold();
        }
        return visibleDurationThreshold;
    }

    @Override
    public final void onCtaBroadcast() {
        // Simulates a click on the hidden CTA view. registerViewInternal adds that view to the
        // clickables, so after registration this goes through the same ClickListener as a real
        // tap.
        this.ctaView.performClick();
    }

    private boolean hasVideo() {
        return this.adapter != null && this.adapter.hasVideo();
    }

    private void openAdChoicesLink() {
        // Does nothing when the link URL is empty, which includes every call before load.
        if (!TextUtils.isEmpty(getAdChoicesLinkUrl())) {
            CustomTabsOpener.open(new CustomTabsOpener(), this.context, Uri.parse(getAdChoicesLinkUrl()), getSessionId());
        }
    }

    private void bindAdapter(@Nullable NativeAdapter adapter, boolean notifyAdLoaded) {
        if (adapter != null) {
            // Media is queued only when the cache flag is ALL. Banner templates queue only the
            // icon, while other templates also queue the cover, the carousel covers and the video.
            // For example, a NATIVE_BANNER ad with an icon and a video queues just the icon.
            if (this.mediaCacheFlag.equals(MediaCacheFlag.ALL)) {
                String sessionId = adapter.getSessionId();
                if (!TextUtils.isEmpty(sessionId)) {
                    this.cache.setFunnelLogger(new FunnelLogger(sessionId, AdConfig.get(this.context)));
                }
                if (adapter.getAdIcon() != null) {
                    this.cache.addImage(new ImageLoggingEntry(adapter.getAdIcon().getUrl(), adapter.getAdIcon().getHeight(), adapter.getAdIcon().getWidth(), adapter.getRequestId(), "native"));
                }
                if (!this.adTemplate.equals(KW.NATIVE_BANNER)) {
                    if (adapter.getAdCoverImage() != null) {
                        this.cache.addImage(new ImageLoggingEntry(adapter.getAdCoverImage().getUrl(), adapter.getAdCoverImage().getHeight(), adapter.getAdCoverImage().getWidth(), adapter.getRequestId(), "native"));
                    }
                    if (adapter.getCarouselAds() != null) {
                        // Carousel cover images are logged under the parent adapter's request id,
                        // not their own.
                        for (NativeAdItem carouselItem : adapter.getCarouselAds()) {
                            if (carouselItem.getAdCoverImage() != null) {
                                this.cache.addImage(new ImageLoggingEntry(carouselItem.getAdCoverImage().getUrl(), carouselItem.getAdCoverImage().getHeight(), carouselItem.getAdCoverImage().getWidth(), adapter.getRequestId(), "native"));
                            }
                        }
                    }
                    String videoUrl = adapter.getVideoUrl();
                    if (!TextUtils.isEmpty(videoUrl)) {
                        this.cache.addVideo(new VideoLoggingEntry(videoUrl, adapter.getRequestId(), "native"));
                    }
                }
            }
            // The download starts for every non-null adapter, even when nothing was queued because
            // the flag was not ALL. The callback receives notifyAdLoaded.
            this.cache.startDownload(new AdLoadCallback(this, adapter, notifyAdLoaded), new ErrorLoggingEntry(adapter.getRequestId(), "native"));
        }
    }

    /**
     * A null host view or an empty clickable list throws. An ad that has not loaded only logs an
     * error and returns without registering.
     */
    private void registerViewInternal(View view, View nativeView, List<View> clickableViews, boolean isNativeBanner) {
        View v = nativeView;
        if (view == null) {
            throw new IllegalArgumentException("Must provide a View");
        } else if (clickableViews == null || clickableViews.size() == 0) {
            throw new IllegalArgumentException("Invalid set of clickable views");
        } else {
            NativeAdapter loadedAdapter = getLoadedAdapter();
            if (loadedAdapter == null) {
                Log.e(TAG, "Ad not loaded");
            } else {
                if (this.nativeAdLayout != null) {
                    ((Fw) this.nativeAdLayout.getNativeAdLayoutApi()).B();
                }
                AdOptionsViewApi optionsView = this.adOptionsViewRef.get();
                // The numeric icon type from the adapter decides whether the options view switches
                // to the info icon.
                if (optionsView != null && loadedAdapter.getAdChoicesIconType() == 1) {
                    optionsView.setIconType(AdChoicesIcon.AN_INFO_ICON);
                }
                // A missing media view is reported by template: NATIVE_UNKNOWN reports a missing
                // MediaView, and any other template reports a missing icon view. Nothing is
                // registered in either case.
                if (v == null) {
                    if (this.adTemplate == KW.NATIVE_UNKNOWN) {
                        if (this.adListener != null) {
                            this.adListener.onError(new AdErrorFactory(AdErrorType.NO_MEDIAVIEW_IN_NATIVEAD, "MediaView is missing."));
                        }
                        if (AdInternalSettings.isDebugBuild()) {
                            Log.e(TAG, "MediaView is missing.");
                        }
                    } else {
                        if (this.adListener != null) {
                            this.adListener.onError(new AdErrorFactory(AdErrorType.NO_ICONVIEW_IN_NATIVEBANNERAD, "AdIconView is missing."));
                        }
                        if (AdInternalSettings.isDebugBuild()) {
                            Log.e(TAG, "AdIconView is missing.");
                        }
                    }
                } else {
                    boolean isIconView = false;
                    // A view is accepted if it is a component view with a contents view, or an
                    // ImageView when the icon path is used.
                    boolean hasContentsView = (v instanceof AdNativeComponentView) && ((AdNativeComponentView) v).getAdContentsView() != null;
                    if (isNativeBanner && (v instanceof ImageView)) {
                        isIconView = true;
                    }
                    if (hasContentsView || isIconView) {
                        // This item is detached from its old host first, so one item never holds
                        // two hosts.
                        if (this.registeredView != null) {
                            Log.w(TAG, "Native Ad was already registered with a View. Auto unregistering and proceeding.");
                            unregisterView();
                        }
                        // Another live item that already owns this host loses it here, so each
                        // host maps to a single item.
                        if (registeredViews.containsKey(view) && registeredViews.get(view).get() != null) {
                            Log.w(TAG, "View already registered with a NativeAd. Auto unregistering and proceeding.");
                            registeredViews.get(view).get().unregisterView();
                        }
                        this.clickListener = new ClickListener(this);
                        this.registeredView = view;
                        this.nativeAdView = nativeView;
                        // The AdChoices view is added only when the host can hold children.
                        if (view instanceof ViewGroup) {
                            this.adChoicesView = new AdChoicesView(view.getContext(), new AdChoicesClickListener(this));
                            ((ViewGroup) view).addView(this.adChoicesView);
                        }
                        // Copied so the caller's list is not changed. The hidden CTA view is
                        // appended so onCtaBroadcast clicks are handled too.
                        List<View> allClickableViews = new ArrayList<>(clickableViews);
                        if (this.ctaView != null) {
                            allClickableViews.add(this.ctaView);
                        }
                        for (View clickableView : allClickableViews) {
                            registerClickableView(clickableView);
                        }
                        this.adapter.registerView(view, allClickableViews);
                        int viewabilityPercent = getViewabilityPercent();
                        // The listener receives the original view, but the checker below measures
                        // the component's contents view instead.
                        this.viewabilityListener = new ViewabilityListenerImpl(this, v, isIconView);
                        if (v instanceof AdNativeComponentView) {
                            v = ((AdNativeComponentView) v).getAdContentsView();
                        }
                        // The checker is created and sized before ViewRegistrar receives it.
                        this.viewabilityChecker = new ViewabilityChecker(v, viewabilityPercent, getVisibleDurationThreshold(), true, this.viewabilityListener);
                        this.viewabilityChecker.setMinVisibleWidth(getMinVisibleWidth());
                        this.viewabilityChecker.setMinVisibleHeight(getMinVisibleHeight());
                        this.registrationHelper = new ViewRegistrar(this.context, new RegistrationCallback(this), this.viewabilityChecker, this.adapter);
                        this.registrationHelper.registerClickableViews(allClickableViews);
                        // This entry is what unregisterView later checks to confirm ownership.
                        registeredViews.put(view, new WeakReference<>(this));
                        // The debug overlay is built only on API 18 and above with debug mode on.
                        // The ad position is set only for an index above 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && ProcessPriorityConfig.isDebugModeEnabled(this.context)) {
                            this.overlayView = new AdOverlayView();
                            this.overlayView.setPlacementId(this.placementId);
                            this.overlayView.setPackageName(this.context.getPackageName());
                            this.overlayView.setViewabilityChecker(this.viewabilityChecker);
                            if (this.adapter.getAdIndex() > 0) {
                                this.overlayView.setAdPosition(this.adapter.getAdIndex(), this.adapter.getAdCount());
                            }
                            if (this.placementDefinition != null) {
                                this.overlayView.setOverlayLabel(this.placementDefinition.getOverlayLabel());
                            } else if (!(this.adLoader == null || this.adLoader.getPlacementDefinition() == null)) {
                                this.overlayView.setOverlayLabel(this.adLoader.getPlacementDefinition().getOverlayLabel());
                            }
                            this.registeredView.getOverlay().add(this.overlayView);
                        }
                    } else {
                        // Reached when the view is neither a component with contents nor an
                        // ImageView on the icon path.
                        if (this.adListener != null) {
                            this.adListener.onError(new AdErrorFactory(AdErrorType.UNSUPPORTED_AD_ASSET_NATIVEAD, "ad media type is not supported."));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setAdListener(NativeAdListener listener, NativeAdBase ad) {
        // A null listener is ignored and the current listener is kept. The public listener is
        // wrapped so it also receives the public ad object.
        if (listener != null) {
            setAdListenerInternal(new AdListenerAdapter(this, listener, ad));
        }
    }

    @Override
    public final void setExtraHints(ExtraHints extraHints) {
        // A null argument changes nothing. Both values are read only when loading starts, so they
        // must be set before loadAd.
        if (extraHints != null) {
            storeExtraHints(extraHints.getHints());
            this.mediationData = extraHints.getMediationData();
        }
    }

    @Override
    public final void setOnTouchListener(View.OnTouchListener touchListener) {
        this.onTouchListener = touchListener;
    }

    private final void setAdListenerInternal(AdEventListener listener) {
        this.adListener = listener;
    }

    private void setAdapterListener(AdapterListener listener) {
        if (this.adapter != null) {
            this.adapter.setAdapterListener(listener);
        }
    }

    @Override
    public final void unregisterView() {
        if (this.registeredView != null && this.nativeAdView != null) {
            // Does nothing when no view is registered. It throws if the map has no entry for the
            // host or the entry points to a different item.
            if (!registeredViews.containsKey(this.registeredView) || registeredViews.get(this.registeredView).get() != this) {
                throw new IllegalStateException("View not registered with this NativeAd");
            }
            if ((this.registeredView instanceof ViewGroup) && this.adChoicesView != null) {
                ((ViewGroup) this.registeredView).removeView(this.adChoicesView);
                this.adChoicesView = null;
            }
            if (this.adapter != null) {
                this.adapter.unregisterView();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && this.overlayView != null && ProcessPriorityConfig.isDebugModeEnabled(this.context)) {
                this.overlayView.release();
                this.registeredView.getOverlay().remove(this.overlayView);
            }
            // The map entry and the listeners are removed before the fields are cleared. After
            // that, stopping the checker ends viewability tracking for the old host.
            registeredViews.remove(this.registeredView);
            clearClickListeners();
            this.registeredView = null;
            this.nativeAdView = null;
            if (this.viewabilityChecker != null) {
                this.viewabilityChecker.stopChecking();
                this.viewabilityChecker = null;
            }
            this.registrationHelper = null;
        }
    }

    private final void storeExtraHints(String extraHints) {
        this.extraHints = extraHints;
    }
}
