/*
 * Delegate that fills a MediaView and reports which view holds its content.
 */
package com.facebook.ads.internal.api;

import android.view.View;

import com.facebook.ads.MediaView;

public interface MediaViewApi {
    void initialize(MediaView mediaView);

    View getAdContentsView();
}
