/*
 * FrameLayout that holds a native ad's views and lets a NativeAdLayoutApi drive its measuring and
 * width limits. The public constructors differ only in attributes and in whether the api is
 * supplied or a new Fw is used.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.ads.internal.api.AdComponentViewApi;
import com.facebook.ads.internal.api.NativeAdLayoutApi;
import com.facebook.ads.redexgen.X.Fw;

public class NativeAdLayout extends FrameLayout {
    private final NativeAdLayoutApi api;

    public NativeAdLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        this(context, attrs, new Fw());
    }

    public NativeAdLayout(Context context, NativeAdLayoutApi api) {
        this(context, null, api);
    }

    private NativeAdLayout(Context context, AttributeSet attrs, NativeAdLayoutApi api) {
        super(context, attrs);
        this.api = api;
        // The api gets this view first, then a Parent whose methods call FrameLayout's own
        // measuring. The overridden onMeasure forwards to the api, so without this Parent nothing
        // could reach the superclass measuring.
        api.initialize(this);
        api.getAdComponentViewApi().onAttachedToView(new AdComponentViewApi.Parent() {
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                NativeAdLayout.super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

            @Override
            public void setMeasuredDimension(int width, int height) {
                NativeAdLayout.super.setMeasuredDimension(width, height);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring reaches FrameLayout's onMeasure and setMeasuredDimension only through the
        // Parent registered in the constructor.
        api.getAdComponentViewApi().onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public NativeAdLayoutApi getNativeAdLayoutApi() {
        return api;
    }

    public void setMaxWidth(int maxWidth) {
        // Width limits are passed to the api rather than stored on the view.
        api.setMaxWidth(maxWidth);
    }

    public void setMinWidth(int minWidth) {
        api.setMinWidth(minWidth);
    }
}
