package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class Ci {
    // The view a template returns in place of the ad when rendering threw.
    public static View B(Context context, Throwable cause) {
        TextView errorView = new TextView(context);
        // The text contains the throwable's toString, which is its class name and message.
        errorView.setText("Native ad render failed: " + cause);
        return errorView;
    }
}
