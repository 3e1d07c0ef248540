/*
 * Checks that NativeAdRating.fromJson builds a rating only from a JSON object holding both value
 * and scale. It expects null for a null object or a missing key.
 */
package com.facebook.ads.redexgen.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdRatingTest {
    @Test
    public void ratingNeedsValueAndScale() throws Exception {
        NativeAdRating rating = NativeAdRating.fromJson(new JSONObject("{\"value\":4.5,\"scale\":5}"));
        assertEquals(4.5, rating.getValue(), 0);
        assertEquals(5.0, rating.getScale(), 0);
        assertNull(NativeAdRating.fromJson(null));
        assertNull(NativeAdRating.fromJson(new JSONObject("{\"value\":4.5}")));
        assertNull(NativeAdRating.fromJson(new JSONObject("{\"scale\":5}")));
        // A zero scale is rejected even though both keys are present.
        assertNull(NativeAdRating.fromJson(new JSONObject("{\"value\":4.5,\"scale\":0}")));
    }
}
