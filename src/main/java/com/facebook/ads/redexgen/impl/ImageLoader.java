/*
 * load runs the fetch on the shared AsyncTask pool, rescales when a size is set, then posts back
 * to the main looper. There it sets the drawable and tells the listener whether it worked. resize
 * and withoutResize return the loader for chaining. The tasks read size and listener when they
 * run, not when load is called, so set them first.
 */
package com.facebook.ads.redexgen.impl;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.facebook.ads.redexgen.X.Ge;

// Fetches an image off the main thread and sets it on the view, scaled to the size given by resize.
public final class ImageLoader {
    private final ImageView view;
    /**
     * -1 means no resize; scaling happens only when both sides are positive.
     */
    private int height = -1;
    private int width = -1;
    @Nullable
    private Listener listener;

    public ImageLoader(ImageView view) {
        this.view = view;
    }

    /**
     * The height comes first in the arguments.
     */
    public ImageLoader resize(int height, int width) {
        this.height = height;
        this.width = width;
        return this;
    }

    public ImageLoader withoutResize() {
        return resize(-1, -1);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load(String url) {
        Ge request = new Ge(url, view.getContext());
        Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            // Runs on the pool thread; a null result counts as failure below.
            BitmapDrawable image = request.A();
            if (image != null && height > 0 && width > 0) {
                // Example: resize(100, 200) scales the bitmap to 200 wide by 100 high, with
                // filtering.
                image = new BitmapDrawable(view.getResources(), Bitmap.createScaledBitmap(image.getBitmap(), width, height, true));
            }
            // A final copy so the main-thread lambda can capture the result.
            BitmapDrawable loaded = image;
            // The view and the listener are touched only on the main thread.
            main.post(() -> {
                if (loaded != null) {
                    view.setImageDrawable(loaded);
                }
                // The listener is read when this post runs, so one set after load still gets the
                // result.
                if (listener != null) {
                    listener.onImageLoaded(loaded != null);
                }
            });
        });
    }

    public interface Listener {
        void onImageLoaded(boolean success);
    }
}
