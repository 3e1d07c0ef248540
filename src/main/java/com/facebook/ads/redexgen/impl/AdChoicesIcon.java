/*
 * Two icon styles, each drawn as a ring with a one-character mark at its centre. Every call to
 * createDrawable makes a new paint and a new drawable.
 */
package com.facebook.ads.redexgen.impl;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public enum AdChoicesIcon {
    AD_CHOICES_ICON("\u25B7"),
    AN_INFO_ICON("i");

    private final String mark;

    AdChoicesIcon(String mark) {
        this.mark = mark;
    }

    // A ring with the icon's mark at its centre, in the paint's colour (grey until a filter is set).
    public Drawable createDrawable() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Opaque grey in ARGB. setAlpha and setColorFilter change this same paint, so they affect
        // the ring and the mark together.
        paint.setColor(0xFF90949C);
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                // The radius is half the shorter side of the bounds. For 32 by 48 bounds, r is 16,
                // which gives a 2 px stroke, a ring radius of 14.4 and text of size 16.
                float r = Math.min(b.width(), b.height()) / 2f;
                // The style is reset on every draw because one paint draws both the stroked ring
                // and the filled mark.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(r / 8);
                // The stroke is centred on the circle, so at 0.9r its outer edge is at 0.9625r and
                // stays inside the bounds.
                canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r * 0.9f, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(r);
                paint.setTextAlign(Paint.Align.CENTER);
                // The paint centres the mark horizontally; dropping the baseline by r/3 moves the
                // glyph down toward the vertical centre.
                canvas.drawText(mark, b.exactCenterX(), b.exactCenterY() + r / 3, paint);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                // Pixels outside the ring and mark stay undrawn, so the result is not opaque.
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
