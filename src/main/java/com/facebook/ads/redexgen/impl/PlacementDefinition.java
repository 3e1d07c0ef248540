/*
 * Holds a placement's viewability rules from the server's JSON, fixed at construction: visible
 * percent, minimum visible width and height, visible duration and an optional overlay label.
 */
package com.facebook.ads.redexgen.impl;

import android.support.annotation.Nullable;

import org.json.JSONObject;

public final class PlacementDefinition {
    private final int viewabilityPercent;
    private final int minVisibleWidth;
    private final int minVisibleHeight;
    private final int visibleDurationThreshold;
    @Nullable
    private final String overlayLabel;

    // Missing values take the defaults NativeAdItem uses when no definition exists, but a missing
    // minimum height is 0: the server's definition then asks for no minimum.
    public PlacementDefinition(JSONObject data) {
        // A missing percent is 1, not 0.
        this.viewabilityPercent = data.optInt("viewability_percent", 1);
        this.minVisibleWidth = data.optInt("min_visible_width", 0);
        this.minVisibleHeight = data.optInt("min_visible_height", 0);
        // Read from "visible_duration_ms"; 0 when absent.
        this.visibleDurationThreshold = data.optInt("visible_duration_ms", 0);
        // Null when the key is absent.
        this.overlayLabel = data.optString("overlay_label", null);
    }

    public int getViewabilityPercent() {
        return viewabilityPercent;
    }

    public int getMinVisibleWidth() {
        return minVisibleWidth;
    }

    public int getMinVisibleHeight() {
        return minVisibleHeight;
    }

    public int getVisibleDurationThreshold() {
        return visibleDurationThreshold;
    }

    @Nullable
    public String getOverlayLabel() {
        return overlayLabel;
    }
}
