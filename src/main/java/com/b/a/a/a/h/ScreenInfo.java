/*
 * Reports the full display size in pixels from Display.getRealSize, not reduced by system bars. It
 * asks the window manager of the application context held by AppManager, so it needs
 * AppManager.start first.
 */
package com.b.a.a.a.h;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.b.a.a.a.AppManager;

public final class ScreenInfo {

    private static final ScreenInfo INSTANCE = new ScreenInfo();

    public static ScreenInfo getInstance() {
        return INSTANCE;
    }

    public Point getScreenSize() {
        WindowManager windowManager = (WindowManager) AppManager.getInstance().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // Fills the new Point in place; a fresh one is made per call.
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }
}
