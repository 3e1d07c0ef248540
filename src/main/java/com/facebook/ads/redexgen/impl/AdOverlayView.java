/*
 * Draws text in red from the canvas origin: one line each for placement, package, ad position,
 * label and visible percent. The setters only store values. Each draw rebuilds the lines, so a
 * change appears at the next redraw. release drops the viewability checker, so later draws leave
 * out the visible line.
 */
package com.facebook.ads.redexgen.impl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.X.J6;

import java.util.ArrayList;
import java.util.List;

// Debug overlay drawn over a registered view: placement, package, position, label and viewability.
public final class AdOverlayView extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String placementId;
    private String packageName;
    @Nullable
    private String position;
    @Nullable
    private String label;
    @Nullable
    private ViewabilityChecker checker;

    public AdOverlayView() {
        paint.setColor(Color.RED);
        // The text size is 10 scaled by J6.B.
        paint.setTextSize(10 * J6.B);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setViewabilityChecker(ViewabilityChecker checker) {
        this.checker = checker;
    }

    /**
     * Example: setAdPosition(2, 5) stores "Ad 2/5".
     */
    public void setAdPosition(int index, int count) {
        this.position = "Ad " + index + "/" + count;
    }

    public void setOverlayLabel(String label) {
        this.label = label;
    }

    public void release() {
        this.checker = null;
    }

    /**
     * Placement and package lines are always present and show "null" while unset; position, label
     * and visible percent appear only once set.
     */
    List<String> lines() {
        List<String> lines = new ArrayList<>();
        lines.add("Placement: " + placementId);
        lines.add("Package: " + packageName);
        if (position != null) {
            lines.add(position);
        }
        if (label != null) {
            lines.add(label);
        }
        // The percent is read on every draw, so the overlay follows the checker's current value.
        if (checker != null) {
            lines.add("Visible: " + checker.getVisiblePercent() + "%");
        }
        return lines;
    }

    @Override
    public void draw(Canvas canvas) {
        // The first baseline sits one text height down so that line stays inside the top, and each
        // next line moves down by the same amount. With size 20, lines sit at y 20, 40 and 60.
        float y = paint.getTextSize();
        for (String line : lines()) {
            canvas.drawText(line, 0, y, paint);
            y += paint.getTextSize();
        }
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
        // Only the text is painted and the rest stays see-through, hence translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
