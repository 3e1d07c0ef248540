/*
 * Measuring delegate that keeps the Parent handed to it and routes measure calls back through it.
 * onAttachedToView must run first, since B is null until then.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.internal.api.AdComponentViewApi;

public class Fe implements AdComponentViewApi {
    private Parent B;

    @Override
    public final void onAttachedToView(Parent parent) {
        this.B = parent;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.B.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setMeasuredDimension(int width, int height) {
        this.B.setMeasuredDimension(width, height);
    }
}
