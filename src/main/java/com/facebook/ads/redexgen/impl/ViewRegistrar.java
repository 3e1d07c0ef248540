/*
 * Registering clickable views records them, attaches the registration callback to the adapter and
 * starts the viewability checker. Later clicks are passed to the adapter only for recorded views.
 * A debug helper joins an overlay's lines with newlines and shows them in a long toast.
 */
package com.facebook.ads.redexgen.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class ViewRegistrar {
    private final Context context;
    private final RegistrationCallback callback;
    private final ViewabilityChecker checker;
    private final NativeAdapter adapter;
    private final List<View> views = new ArrayList<>();

    public ViewRegistrar(Context context, RegistrationCallback callback, ViewabilityChecker checker, NativeAdapter adapter) {
        this.context = context;
        this.callback = callback;
        this.checker = checker;
        this.adapter = adapter;
    }

    /**
     * Repeated calls append again, so one view can be listed twice, while startChecking ignores a
     * second start during a run.
     */
    public void registerClickableViews(List<View> clickableViews) {
        views.addAll(clickableViews);
        adapter.setAdapterListener(callback);
        checker.startChecking();
    }

    // Only a click on a registered view counts as an ad click.
    public void onClick(View view) {
        if (views.contains(view)) {
            adapter.handleClick();
        }
    }

    public void showDebugInfo(AdOverlayView overlay) {
        Toast.makeText(context, TextUtils.join("\n", overlay.lines()), Toast.LENGTH_LONG).show();
    }
}
