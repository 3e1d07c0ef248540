/*
 * Reads one ad object of the JSON answer on demand. Missing "assets" and "adchoices" objects
 * become empty ones, so their getters fall back instead of failing. A "carousel" array becomes
 * child adapters, each wrapped in its own NativeAdItem. The adapter also keeps the registered
 * view, counts a single impression while one is registered, opens the link on click, and reports
 * both events to its AdapterListener.
 */
package com.facebook.ads.redexgen.impl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad of the server's answer: its assets, images, AdChoices data and link.
 */
public final class NativeAdapter {
    /**
     * The longest body getAdBodyText returns, counting the three-dot ellipsis.
     */
    private static final int BODY_TEXT_LIMIT = 90;
    private final Context context;
    private final JSONObject ad;
    private final JSONObject assets;
    private final JSONObject adChoices;
    private final PlacementDefinition placementDefinition;
    private final String requestId;
    private final String placementName;
    /**
     * Position of this ad among its siblings and how many there are; carousel cards count from 0
     * within the card array.
     */
    private final int adIndex;
    private final int adCount;
    @Nullable
    private final List<NativeAdItem> carouselAds;
    @Nullable
    private AdapterListener adapterListener;
    /**
     * Set by registerView and cleared by unregisterView; impressions count only while it is set.
     */
    @Nullable
    private View registeredView;
    /**
     * Once true it stays true, even across unregister and a later register.
     */
    private boolean impressionLogged;

    public NativeAdapter(Context context, JSONObject ad, PlacementDefinition placementDefinition, String requestId, String placementName, int adIndex, int adCount) {
        this.context = context;
        this.ad = ad;
        this.assets = optObject(ad, "assets");
        this.adChoices = optObject(ad, "adchoices");
        this.placementDefinition = placementDefinition;
        this.requestId = requestId;
        this.placementName = placementName;
        this.adIndex = adIndex;
        this.adCount = adCount;
        // Cards go through this same constructor, so a card with its own carousel gets nested
        // children.
        JSONArray cards = ad.optJSONArray("carousel");
        if (cards == null) {
            this.carouselAds = null;
        } else {
            this.carouselAds = new ArrayList<>();
            for (int i = 0; i < cards.length(); i++) {
                // Each card shares the parent's context, definition, request id and placement
                // name; its index is i out of the array length.
                NativeAdapter card = new NativeAdapter(context, cards.optJSONObject(i), placementDefinition, requestId, placementName, i, cards.length());
                carouselAds.add(new NativeAdItem(context, card, placementDefinition, NativeAdItem.createTraversalPredicate()));
            }
        }
    }

    /**
     * Returning an empty object instead of null keeps every later optX call on it valid.
     */
    private static JSONObject optObject(JSONObject data, String name) {
        JSONObject value = data.optJSONObject(name);
        return value == null ? new JSONObject() : value;
    }

    public boolean isAdLoaded() {
        return true;
    }

    @Nullable
    public String getAdAssetValue(String name) {
        // Returns null when the asset key is absent.
        return assets.optString(name, null);
    }

    /**
     * The body cut to 90 characters; getAdAssetValue("body") gives it whole.
     */
    @Nullable
    public String getAdBodyText() {
        String body = getAdAssetValue("body");
        // Example: a 100-character body keeps its first 87 characters plus "...", 90 in all.
        // Bodies of 90 characters or fewer come back unchanged.
        return body == null || body.length() <= BODY_TEXT_LIMIT ? body : body.substring(0, BODY_TEXT_LIMIT - 3) + "...";
    }

    public boolean hasCallToAction() {
        // A missing call to action and an empty one both count as none.
        return !TextUtils.isEmpty(getAdAssetValue("call_to_action"));
    }

    @Nullable
    public AdCoverImage getAdIcon() {
        return AdCoverImage.fromJson(ad.optJSONObject("icon"));
    }

    @Nullable
    public AdCoverImage getAdCoverImage() {
        return AdCoverImage.fromJson(ad.optJSONObject("image"));
    }

    @Nullable
    public List<NativeAdItem> getCarouselAds() {
        return carouselAds;
    }

    @Nullable
    public NativeAdRating getStarRating() {
        return NativeAdRating.fromJson(ad.optJSONObject("rating"));
    }

    @Nullable
    public AdCoverImage getAdChoicesIcon() {
        return AdCoverImage.fromJson(adChoices.optJSONObject("icon"));
    }

    @Nullable
    public String getAdChoicesLinkUrl() {
        return adChoices.optString("link", null);
    }

    @Nullable
    public String getAdChoicesText() {
        return adChoices.optString("text", null);
    }

    public AdChoicesVisibility getAdChoicesVisibility() {
        // An absent visibility key gives an empty string to fromString.
        return AdChoicesVisibility.fromString(adChoices.optString("visibility"));
    }

    public int getAdChoicesIconType() {
        // Returns 0 when no icon type is given.
        return adChoices.optInt("icon_type");
    }

    @Nullable
    public String getVideoUrl() {
        return ad.optString("video_url", null);
    }

    public boolean hasVideo() {
        // True only for a present, non-empty video URL.
        return !TextUtils.isEmpty(getVideoUrl());
    }

    @Nullable
    public String getLinkUrl() {
        return ad.optString("link", null);
    }

    @Nullable
    public String getSessionId() {
        return ad.optString("session_id", null);
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public int getAdIndex() {
        return adIndex;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getMinVisibleWidth() {
        // Both minimum sizes come from the placement definition, not the ad JSON.
        return placementDefinition.getMinVisibleWidth();
    }

    public int getMinVisibleHeight() {
        return placementDefinition.getMinVisibleHeight();
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public void registerView(View view, List<View> clickableViews) {
        // Registering another view replaces the earlier one.
        this.registeredView = view;
    }

    public void unregisterView() {
        this.registeredView = null;
    }

    /**
     * An impression counts once, and only while a view is registered.
     */
    public void logImpression() {
        // Example: after registerView, the first logImpression notifies the listener; a second
        // call, or one after unregisterView, does nothing.
        if (registeredView != null && !impressionLogged) {
            // The flag is set even without a listener, so an impression made with no listener is
            // not reported later.
            impressionLogged = true;
            if (adapterListener != null) {
                adapterListener.onLoggingImpression();
            }
        }
    }

    public void handleClick() {
        // With no link, no intent is started, but the click is still reported below.
        if (!TextUtils.isEmpty(getLinkUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getLinkUrl()));
            // The context may not be an activity, so a new task is needed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app can open the link; the click still counts.
            }
        }
        if (adapterListener != null) {
            adapterListener.onAdClicked();
        }
    }
}
