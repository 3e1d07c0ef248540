/*
 * FrameLayout base for ad component views, with the constructor used for XML inflation; each
 * subclass must expose the view that holds the ad's content.
 */
package com.facebook.ads.internal.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AdNativeComponentView extends FrameLayout {
    public AdNativeComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract View getAdContentsView();
}
