/*
 * Routes one ad view's click, touch and long-press events to the NativeAdItem it was built for.
 * Clicks go to the item's view registrar, touches to its touch listener, and a long press asks the
 * registrar to show the debug overlay.
 */
package com.facebook.ads.redexgen.impl;

import android.view.MotionEvent;
import android.view.View;

public final class ClickListener implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener {
    private final NativeAdItem ad;

    public ClickListener(NativeAdItem ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        ViewRegistrar registrar = NativeAdItem.registrationHelperOf(ad);
        // When the ad has no registrar, the click is dropped.
        if (registrar != null) {
            registrar.onClick(view);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View.OnTouchListener touchListener = NativeAdItem.onTouchListenerOf(ad);
        // Without a touch listener the touch is not consumed, so the view handles it normally.
        return touchListener != null && touchListener.onTouch(view, event);
    }

    @Override
    public boolean onLongClick(View view) {
        ViewRegistrar registrar = NativeAdItem.registrationHelperOf(ad);
        AdOverlayView overlay = NativeAdItem.overlayViewOf(ad);
        // Returning false lets the long press fall through when either the registrar or the
        // overlay is missing.
        if (registrar == null || overlay == null) {
            return false;
        }
        registrar.showDebugInfo(overlay);
        return true;
    }
}
