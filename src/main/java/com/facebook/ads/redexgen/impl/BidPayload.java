package com.facebook.ads.redexgen.impl;

import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.X.KW;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidPayload {
    private BidPayload() {
    }

    /**
     * Returns null when the payload is not JSON or names no known template.
     */
    @Nullable
    public static KW parseTemplate(@Nullable String bidPayload) {
        try {
            return KW.fromValue(new JSONObject(bidPayload).getInt("template"));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
