/*
 * Holds the system display density, plus a null check and a background setter for views.
 */
package com.facebook.ads.redexgen.X;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class J6 {
    /**
     * Pixels per dp of the system display, read once when the class loads; for example, 2.0 turns
     * 16 dp into 32 px.
     */
    public static final float B = Resources.getSystem().getDisplayMetrics().density;

    private J6() {}

    /**
     * Throws NullPointerException for null and does nothing otherwise.
     */
    public static void G(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
    }

    public static void P(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
