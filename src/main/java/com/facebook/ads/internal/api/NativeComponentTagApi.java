/*
 * Marks a view with the native ad component it shows.
 */
package com.facebook.ads.internal.api;

import android.view.View;

import com.facebook.ads.NativeAdBase;

public interface NativeComponentTagApi {
    void tagView(View view, NativeAdBase.NativeComponentTag tag);
}
