/*
 * startChecking posts check on the main looper, and check reposts itself every 100 ms until
 * stopChecking removes it or a one-shot success stops it. Each pass measures the visible share of
 * the view and keeps the time at which visibility began. It calls the listener once that streak
 * reaches the duration, and the streak resets whenever any condition fails.
 */
package com.facebook.ads.redexgen.impl;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.facebook.ads.redexgen.X.J6;

// Polls a view until it has been visible for the percent, minimum size (dp) and duration (ms) asked.
public final class ViewabilityChecker {
    private static final int INTERVAL_MS = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is kept so that removeCallbacks can find and cancel the pending post.
     */
    private final Runnable check = this::check;
    private final View view;
    private final int percent;
    private final int durationMs;
    private final boolean once;
    private final ScrollListener listener;
    private int minWidth;
    private int minHeight;
    private int visiblePercent;
    /**
     * -1 marks that no visibility streak is in progress.
     */
    private long visibleSince = -1;
    private boolean running;

    public ViewabilityChecker(View view, int percent, int durationMs, boolean once, ScrollListener listener) {
        this.view = view;
        this.percent = percent;
        this.durationMs = durationMs;
        this.once = once;
        this.listener = listener;
    }

    public void setMinVisibleWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setMinVisibleHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getVisiblePercent() {
        return visiblePercent;
    }

    public void startChecking() {
        // The running flag keeps repeated starts from queuing parallel polling loops.
        if (!running) {
            running = true;
            handler.post(check);
        }
    }

    public void stopChecking() {
        running = false;
        visibleSince = -1;
        handler.removeCallbacks(check);
    }

    private void check() {
        Rect rect = new Rect();
        int area = view.getWidth() * view.getHeight();
        boolean shown = view.isShown() && area > 0 && view.getGlobalVisibleRect(rect);
        // 100L makes the product a long, which avoids int overflow. For example, a 200x100 view
        // with a 200x50 visible rect gives 100*10000/20000 = 50.
        visiblePercent = shown ? (int) (100L * rect.width() * rect.height() / area) : 0;
        if (shown && visiblePercent >= percent && rect.width() >= minWidth * J6.B && rect.height() >= minHeight * J6.B) {
            long now = SystemClock.uptimeMillis();
            if (visibleSince < 0) {
                visibleSince = now;
            }
            if (now - visibleSince >= durationMs) {
                listener.onViewable();
                if (once) {
                    stopChecking();
                    return;
                }
                // Without once, the streak restarts, so the listener fires again after another
                // full duration.
                visibleSince = -1;
            }
        } else {
            visibleSince = -1;
        }
        handler.postDelayed(check, INTERVAL_MS);
    }
}
