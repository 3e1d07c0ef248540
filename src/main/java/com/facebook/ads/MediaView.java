/*
 * View slot for an ad's media. Each instance makes its own MediaViewApi, initialises it with
 * itself, and returns that api's view from getAdContentsView.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.ads.internal.api.AdNativeComponentView;
import com.facebook.ads.internal.api.MediaViewApi;
import com.facebook.ads.redexgen.X.GB;

public class MediaView extends AdNativeComponentView {
    private final MediaViewApi api = new GB();

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so the api receives a fully constructed view.
        api.initialize(this);
    }

    public MediaViewApi getMediaViewApi() {
        return api;
    }

    @Override
    public View getAdContentsView() {
        return api.getAdContentsView();
    }
}
