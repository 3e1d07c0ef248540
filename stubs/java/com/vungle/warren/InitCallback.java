// Stand-in for the ad network SDK (Vungle, com.vungle.warren): only what VungleAdapter calls.
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();

    void onError(Throwable throwable);

    void onAutoCacheAdAvailable(String placementId);
}
