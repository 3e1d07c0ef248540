/*
 * ViewPager whose height is always forced to an exact pixel value. That value is the one given
 * through B, or, when that is zero or less, one worked out from its children.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

public final class GU extends ViewPager {
    private int A;

    public GU(Context context) {
        super(context);
    }

    public static void B(GU pager, int heightInPx) {
        pager.A = heightInPx;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a set height the pager is as tall as its tallest page.
        int height = this.A;
        if (height <= 0) {
            // After a normal pass, each child is measured with unbounded height and the tallest
            // wins: children 120 and 300 tall give an exact 300.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
