/*
 * Icon view that attaches itself to a native ad. On construction it registers with the ad's
 * NativeAdItem, passes on the layout when one is given, shows the AD_CHOICES_ICON drawable at 23
 * dp and installs an AdChoicesClickListener for the ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.facebook.ads.redexgen.X.J6;
import com.facebook.ads.redexgen.impl.AdChoicesClickListener;
import com.facebook.ads.redexgen.impl.AdChoicesIcon;
import com.facebook.ads.redexgen.impl.AdOptionsViewApi;
import com.facebook.ads.redexgen.impl.NativeAdItem;

public class AdOptionsView extends ImageView implements AdOptionsViewApi {
    private int iconSize;

    public AdOptionsView(Context context, NativeAdBase nativeAd, @Nullable NativeAdLayout nativeAdLayout) {
        super(context);
        // The cast requires a NativeAdItem inside the ad; anything else makes construction throw
        // ClassCastException.
        NativeAdItem ad = (NativeAdItem) nativeAd.getInternalNativeAd();
        ad.setAdOptionsView(this);
        if (nativeAdLayout != null) {
            ad.setNativeAdLayout(nativeAdLayout);
        }
        setIconType(AdChoicesIcon.AD_CHOICES_ICON);
        setIconSizeDp(23);
        setOnClickListener(new AdChoicesClickListener(ad));
    }

    public void setIconColor(int iconColor) {
        setColorFilter(iconColor);
    }

    public void setIconSizeDp(int iconSizeDp) {
        // Multiplied by J6.B and truncated to int; requestLayout makes onMeasure pick up the new
        // size.
        this.iconSize = (int) (iconSizeDp * J6.B);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs, so the view is always an iconSize square whatever the parent
        // offers.
        setMeasuredDimension(iconSize, iconSize);
    }

    @Override
    public void setIconType(AdChoicesIcon icon) {
        setImageDrawable(icon.createDrawable());
    }
}
