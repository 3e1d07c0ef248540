// Stand-in for the ad network SDK (Vungle, com.vungle.warren): only what VungleAdapter calls.
package com.vungle.warren;

public class AdConfig {

    public enum AdSize {
        VUNGLE_MREC
    }

    /**
     * The flag is ignored here, while the Vungle SDK's AdConfig keeps it.
     */
    public void setMuted(boolean muted) {
    }

    public void setAdSize(AdSize adSize) {
    }
}
