/*
 * Builds the JSON body of one ad request once, in the constructor, and B() serializes it. The
 * placement, template value, ad count, both flags, device map and install id hash are always
 * written. The optional fields are written only when they are non-null.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One ad request; B() gives the JSON body sent to the ad server.
 */
public final class Ki {
    private final JSONObject C = new JSONObject();

    public Ki(Context context, Map<String, String> deviceFields, String placementId, @Nullable M9 size, KW template, @Nullable String testAdType, int numAds, boolean testMode, boolean childDirected, @Nullable Kb bidPayload, String installIdHash, @Nullable String extraHints) {
        try {
            C.put("placement", placementId);
            C.put("template", template.getValue());
            C.put("num_ads", numAds);
            C.put("test_mode", testMode);
            C.put("child_directed", childDirected);
            C.put("device", new JSONObject(deviceFields));
            C.put("install_id", installIdHash);
            // putOpt skips a null value, so a missing test type, bid or hints leaves no key at
            // all.
            C.putOpt("test_ad_type", testAdType);
            C.putOpt("bid", bidPayload == null ? null : bidPayload.B);
            C.putOpt("hints", extraHints);
            // Height comes from M9's B field and width from its C field; with no size, neither key
            // is written.
            if (size != null) {
                C.put("height", size.B);
                C.put("width", size.C);
            }
        } catch (JSONException e) {
            // Rethrown unchecked, so callers of the constructor need no catch.
            throw new IllegalArgumentException(e);
        }
    }

    public final String B() {
        return C.toString();
    }
}
