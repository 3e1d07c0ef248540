/*
 * Builds a centered panel holding two text choices, hidden until show is called. show makes it
 * visible and raises it above its siblings, and tapping either choice hides it again.
 */
package com.facebook.ads.redexgen.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

// Covers the native ad layout with the ad reporting choices; choosing one closes it.
public final class AdReportingLayout extends LinearLayout {
    public AdReportingLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The 0xF2 alpha makes the white background nearly opaque, so the ad beneath barely shows
        // through.
        setBackgroundColor(0xF2FFFFFF);
        setVisibility(GONE);
        for (String option : new String[]{"Hide ad", "Report ad"}) {
            TextView text = new TextView(context);
            text.setText(option);
            text.setGravity(Gravity.CENTER);
            // Either choice only hides the panel.
            text.setOnClickListener(v -> setVisibility(GONE));
            addView(text);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
        bringToFront();
    }
}
