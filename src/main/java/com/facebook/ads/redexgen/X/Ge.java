/*
 * Downloads the image at the URL given at construction and wraps it as a drawable for the
 * context's resources. A() makes a blocking HTTP request, so it belongs off the main thread. It
 * returns null when the connection or read fails, and also when the bytes do not decode as an
 * image.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Ge {
    private final String B;
    private final Context C;

    public Ge(String url, Context context) {
        this.B = url;
        this.C = context;
    }

    @Nullable
    public final BitmapDrawable A() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(this.B).openConnection();
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                return bitmap == null ? null : new BitmapDrawable(this.C.getResources(), bitmap);
            } finally {
                // Runs after the stream closes, whether decoding succeeded or not.
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
