/*
 * A process-wide registry of releasable ads, keyed by ad id. D removes one entry and destroys it;
 * destroyAll destroys every entry and then empties the map.
 */
package com.facebook.ads.redexgen.X;

import java.util.HashMap;
import java.util.Map;

// The remote ads of this process, by ad id.
public final class _2w {
    private static final _2w A = new _2w();
    private final Map<String, _2V> C = new HashMap<>();

    public static _2w B() {
        return A;
    }

    /**
     * Putting an id that is already present replaces the old entry without destroying it.
     */
    public final void A(String adId, _2V ad) {
        this.C.put(adId, ad);
    }

    public final _2V C(String adId) {
        return this.C.get(adId);
    }

    public final void D(String adId) {
        _2V ad = this.C.remove(adId);
        // An unknown id is ignored, so calling D twice with the same id does nothing the second
        // time.
        if (ad != null) {
            ad.destroy();
        }
    }

    public final void destroyAll() {
        for (_2V ad : this.C.values()) {
            ad.destroy();
        }
        this.C.clear();
    }
}
