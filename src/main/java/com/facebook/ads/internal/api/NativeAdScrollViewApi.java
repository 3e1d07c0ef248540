/*
 * Single setter for the inset of a native ad scroll view.
 */
package com.facebook.ads.internal.api;

public interface NativeAdScrollViewApi {
    void setInset(int inset);
}
