// Stand-in for the ad network SDK (Vungle, com.vungle.warren): only what VungleAdapter calls.
package com.vungle.warren;

import android.view.View;

public interface VungleNativeAd {
    View renderNativeView();
}
