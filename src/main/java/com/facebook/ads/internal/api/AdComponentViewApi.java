/*
 * Delegate for a view's measuring. It receives a Parent, through which it reaches the view's own
 * measure calls.
 */
package com.facebook.ads.internal.api;

public interface AdComponentViewApi {
    void onAttachedToView(Parent parent);

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    interface Parent {
        void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

        void setMeasuredDimension(int width, int height);
    }
}
