/*
 * Native ad template plus the static pieces it shares with the banner template. D builds an
 * icon-and-text row through C, places a MediaView and a call-to-action button from F below it in a
 * padded column, and registers the ad with those views as clickable. All sizes pass through B and
 * all texts through E, so both templates scale sizes and clamp lines the same way.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.redexgen.impl.NativeAdItem;

import java.util.Arrays;

public final class GR extends Fw {
    /**
     * Multiplies by J6.B and truncates toward zero: 8 with a factor of 2.6 gives 20.8, which is
     * cut to 20.
     */
    public static int B(int dp) {
        return (int) (dp * J6.B);
    }

    // One row: the icon, the given text column (taking the free width) and the ad options icon.
    public static LinearLayout C(Context context, NativeAdBase ad, NativeAdLayout layout, KI attributes, ImageView icon, View texts, int iconDp) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(icon, new LinearLayout.LayoutParams(B(iconDp), B(iconDp)));
        // Width 0 with weight 1 gives the text column all the width left after the icon and the ad
        // options view.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textParams.setMargins(B(8), 0, B(8), 0);
        row.addView(texts, textParams);
        AdOptionsView adOptionsView = new AdOptionsView(context, ad, layout);
        // The ad options view is added last, at index 2, which Fx relies on when it inserts its
        // button before it.
        attributes.J(adOptionsView, 20);
        row.addView(adOptionsView);
        return row;
    }

    public static TextView E(Context context, String text, int maxLines) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setMaxLines(maxLines);
        return textView;
    }

    public static Button F(Context context, NativeAdItem item, KI attributes) {
        Button cta = new Button(context);
        cta.setText(item.getAdCallToAction());
        attributes.F(cta);
        return cta;
    }

    public final void D(NativeAdLayout nativeAdLayout, Context context, NativeAd nativeAd, KI attributes) {
        NativeAdItem item = (NativeAdItem) nativeAd.getInternalNativeAd();
        nativeAdLayout.setBackgroundColor(attributes.A());
        ImageView icon = new ImageView(context);
        TextView title = E(context, item.getAdvertiserName(), 1);
        attributes.H(title);
        String body = item.getAdBodyText();
        // TextUtils.isEmpty catches null as well as an empty body, so in either case the text
        // falls back to the social context line.
        TextView bodyView = E(context, TextUtils.isEmpty(body) ? item.getAdSocialContext() : body, 2);
        attributes.G(bodyView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(title);
        texts.addView(bodyView);
        MediaView mediaView = new MediaView(context);
        Button cta = F(context, item, attributes);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(B(8), B(8), B(8), B(8));
        column.addView(C(context, nativeAd, nativeAdLayout, attributes, icon, texts, 40));
        // Height 0 with weight 1 gives the media view whatever column height is left by the row
        // and the 36-high button.
        LinearLayout.LayoutParams mediaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        mediaParams.setMargins(0, B(8), 0, B(8));
        column.addView(mediaView, mediaParams);
        column.addView(cta, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, B(36)));
        nativeAdLayout.addView(column);
        nativeAd.registerViewForInteraction(nativeAdLayout, mediaView, icon, Arrays.asList(icon, title, bodyView, mediaView, cta));
    }
}
