/*
 * Ad listener that also receives rewarded video completed and closed events.
 */
package com.facebook.ads;

public interface S2SRewardedVideoAdExtendedListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
