package com.facebook.ads.redexgen.impl;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.redexgen.X.J6;

// The AdChoices mark placed in the top right corner of a registered root view.
public final class AdChoicesView extends ImageView {
    public AdChoicesView(Context context, AdChoicesClickListener listener) {
        super(context);
        // 16 dp in pixels; for example, density 3 gives 48 px. The gravity takes effect inside a
        // FrameLayout parent.
        int size = (int) (16 * J6.B);
        setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        setImageDrawable(AdChoicesIcon.AD_CHOICES_ICON.createDrawable());
        setOnClickListener(listener);
    }
}
