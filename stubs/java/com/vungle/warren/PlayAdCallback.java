// Stand-in for the ad network SDK (Vungle, com.vungle.warren): only what VungleAdapter calls.
package com.vungle.warren;

public interface PlayAdCallback {
    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);

    void onError(String placementId, Throwable throwable);
}
