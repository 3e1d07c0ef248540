package com.facebook.ads.redexgen.X;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.internal.api.NativeAdViewAttributesApi;

public final class KI implements NativeAdViewAttributesApi {

    /**
     * Stroke width and corner radius of the button: J6.B multiplied by 1 and by 4, then truncated
     * to int.
     */
    private static final int I =
            (int) (1.0f * J6.B);
    private static final int J =
            (int) (4.0f * J6.B);

    private Typeface H = Typeface.create(Typeface.SANS_SERIF,
            Typeface.NORMAL);

    private int B = 0xFFFFFFFF;
    private int F = 0xFF1D2129;
    private int G = 0xFF616770;

    private int D = 0xFF4278E7;
    private int C = 0xFFFFFFFF;
    /**
     * This copies D's starting value 0xFF4278E7 when the object is built, so a later
     * setCTABorderColor call does not change the CTA text color.
     */
    private int E = D;

    public final int A() {
        return this.B;
    }

    public final int B() {
        return this.C;
    }

    public final int C() {
        return this.D;
    }

    public final int D() {
        return this.E;
    }

    @Override public final void setBackgroundColor(int backgroundColor) {
        this.B = backgroundColor;
    }

    @Override public final void setCTABackgroundColor(int ctaBackgroundColor) {
        this.C = ctaBackgroundColor;
    }

    @Override public final void setCTABorderColor(int ctaBorderColor) {
        this.D = ctaBorderColor;
    }

    @Override public final void setCTATextColor(int ctaTextColor) {
        this.E = ctaTextColor;
    }

    @Override public final void setPrimaryTextColor(int primaryTextColor) {
        this.F = primaryTextColor;
    }

    @Override public final void setSecondaryTextColor(int secondaryTextColor) {
        this.G = secondaryTextColor;
    }

    @Override public final void setTypeface(Typeface typeface) {
        this.H = typeface;
    }

    // Blends the CTA background color with its RGB inverse, keeping its alpha.
    public final int E(float blendRatio) {
        // A ratio of 0 gives the inverse color and 1 gives C. With C white (0xFFFFFFFF) the
        // inverse is 0xFF000000, and a ratio of 0.5 gives 0xFF7F7F7F because each channel's 255 *
        // 0.5 = 127.5 is truncated.
        return ColorUtils.blendARGB((this.C & 0xFF000000) | (~this.C & 0x00FFFFFF),
                this.C, blendRatio);
    }

    public final void F(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        textView.setTypeface(this.H, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);

        GradientDrawable normalState = new GradientDrawable();
        normalState.setColor(this.C);
        normalState.setCornerRadius(J);
        normalState.setStroke(I, this.D);

        GradientDrawable pressedState = new GradientDrawable();
        pressedState.setColor(this.E);
        pressedState.setCornerRadius(J);
        pressedState.setStroke(I, this.D);

        // The pressed entry must be added before the empty state set. The first matching entry
        // wins and an empty set matches every state, so in the reverse order the pressed fill
        // would never show.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(
          new int[] { android.R.attr.state_pressed },
          pressedState);
        stateListDrawable.addState(
          new int[] { },
          normalState);
        J6.P(textView,
          stateListDrawable);

        // The pressed state swaps the CTA background and text colors.
        ColorStateList colorStateList = new ColorStateList(
          new int[][]{
            new int[]{android.R.attr.state_pressed},
            new int[]{}
          },
          new int[]{
            this.C,
            this.E
          }
        );
        // The same first-match rule holds here, so the pressed color is listed first and the empty
        // set last.
        textView.setTextColor(colorStateList);
    }

    public final void G(TextView textView) {
        textView.setTextColor(this.G);
        textView.setTextSize(14.0f);
        textView.setTypeface(this.H);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public final void H(TextView textView) {
        textView.setTextColor(this.F);
        textView.setTextSize(16);
        textView.setTypeface(this.H, Typeface.BOLD);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Same as H: primary text color, size 16, bold, ellipsis at the end.
     */
    public final void I(TextView textView) {
        textView.setTextColor(this.F);
        textView.setTextSize(16);
        textView.setTypeface(this.H, Typeface.BOLD);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public final void J(AdOptionsView adOptionsView,
                        int iconSizeDp) {
        // The icon reuses the primary text color F, so setPrimaryTextColor also recolors it the
        // next time this method runs.
        adOptionsView.setIconColor(this.F);
        adOptionsView.setIconSizeDp(iconSizeDp);
    }
}
