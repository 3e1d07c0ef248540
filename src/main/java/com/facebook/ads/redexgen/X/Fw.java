/*
 * Clamps the measured width of a wrapped NativeAdLayout between a minimum and a maximum set by
 * callers. It also adds or removes a reporting view that fills the layout. initialize must come
 * before B, C or onMeasure, since each of them uses the wrapped layout.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.internal.api.AdComponentViewApi;
import com.facebook.ads.internal.api.NativeAdLayoutApi;
import com.facebook.ads.redexgen.impl.AdReportingLayout;

public class Fw extends Fe implements NativeAdLayoutApi {
    /**
     * Minimum width. With 0 there is no minimum, because a measured width is never negative.
     */
    private int D = 0;
    /**
     * Maximum width. It only applies when it is above 0.
     */
    private int C = 0;
    private NativeAdLayout E;
    @Nullable private View B;

    public final void B() {
        J6.G(this.E);
        this.E.removeView(this.B);
        this.B = null;
    }

    public final void C(AdReportingLayout adReportingLayout) {
        this.B = adReportingLayout;
        // The reporting view covers the whole layout.
        this.B.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        J6.G(this.E);
        this.E.addView(this.B);
    }

    @Override
    public final void initialize(NativeAdLayout nativeAdLayout) {
        this.E = nativeAdLayout;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Widths are read from the wrapped layout, and its height is kept. With a maximum of 300
        // and a measured width of 400, the width becomes 300. With a minimum of 200 and a measured
        // width of 150, the width becomes 200.
        if (this.C > 0 && this.E.getMeasuredWidth() > this.C) {
            setMeasuredDimension(this.C, this.E.getMeasuredHeight());
        } else if (this.E.getMeasuredWidth() < this.D) {
            setMeasuredDimension(this.D, this.E.getMeasuredHeight());
        }
    }

    @Override
    public final AdComponentViewApi getAdComponentViewApi() {
        return this;
    }

    @Override
    public final void setMaxWidth(int maxWidth) {
        this.C = maxWidth;
    }

    @Override
    public final void setMinWidth(int minWidth) {
        this.D = minWidth;
    }
}
