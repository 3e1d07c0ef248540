/*
 * Contract behind a native ad. It covers getters for the ad's text, images, rating and ids; load
 * calls with or without a bid payload and media cache flag; and calls that attach a listener,
 * hints or touch handling, then later unregister views and destroy the ad.
 */
package com.facebook.ads.internal.api;

import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.ExtraHints;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

public interface NativeAdBaseApi {
    @Nullable
    NativeAdImageApi getAdChoicesIcon();

    @Nullable
    NativeAdImageApi getAdCoverImage();

    @Nullable
    NativeAdImageApi getAdIcon();

    @Nullable
    String getAdBodyText();

    @Nullable
    String getAdCallToAction();

    @Nullable
    String getAdChoicesImageUrl();

    @Nullable
    String getAdChoicesLinkUrl();

    @Nullable
    String getAdChoicesText();

    @Nullable
    String getAdHeadline();

    @Nullable
    String getAdLinkDescription();

    @Nullable
    String getAdSocialContext();

    @Nullable
    NativeAdRatingApi getAdStarRating();

    @Nullable
    String getAdTranslation();

    @Nullable
    String getAdUntrimmedBodyText();

    @Nullable
    String getAdvertiserName();

    @Nullable
    String getId();

    String getPlacementId();

    @Nullable
    String getPromotedTranslation();

    @Nullable
    String getSponsoredTranslation();

    boolean hasCallToAction();

    boolean isAdInvalidated();

    boolean isAdLoaded();

    /**
     * The four load overloads pair a plain or bid-based load with an optional
     * NativeAdBase.MediaCacheFlag.
     */
    void loadAd();

    void loadAd(NativeAdBase.MediaCacheFlag cacheFlag);

    void loadAdFromBid(String bidPayload);

    void loadAdFromBid(String bidPayload, NativeAdBase.MediaCacheFlag cacheFlag);

    void downloadMedia();

    void destroy();

    void onCtaBroadcast();

    void setAdListener(NativeAdListener listener, NativeAdBase ad);

    void setExtraHints(ExtraHints extraHints);

    void setOnTouchListener(View.OnTouchListener touchListener);

    void unregisterView();
}
