/*
 * Lays out the native banner template in a NativeAdLayout: a padded GR row of icon, two-line
 * advertiser name and call-to-action button. It then registers the icon, title and button as
 * clickable views.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.redexgen.impl.NativeAdItem;

import java.util.Arrays;

public final class Fx extends Fw {
    // The icon fills the banner's height inside the padding; the type was set on the ad by Gg.
    public final void D(Context context, NativeBannerAd nativeBannerAd, KI attributes, NativeAdLayout nativeAdLayout) {
        NativeAdItem item = (NativeAdItem) nativeBannerAd.getInternalNativeAd();
        nativeAdLayout.setBackgroundColor(attributes.A());
        ImageView icon = new ImageView(context);
        TextView title = GR.E(context, item.getAdvertiserName(), 2);
        attributes.I(title);
        Button cta = GR.F(context, item, attributes);
        // An A() value of 100 leaves 100 − 2 × 8 = 84 for the icon, matching the 8 of padding set
        // above and below.
        LinearLayout row = GR.C(context, nativeBannerAd, nativeAdLayout, attributes, icon, title, item.getNativeViewType().A() - 16);
        row.setPadding(GR.B(8), GR.B(8), GR.B(8), GR.B(8));
        // Index 2 puts the button after the icon and title and ahead of the ad options view, which
        // C added last.
        row.addView(cta, 2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        nativeAdLayout.addView(row);
        nativeBannerAd.registerViewForInteraction(nativeAdLayout, icon, Arrays.asList(icon, title, cta));
    }
}
