/*
 * Background task that gets a BitmapDrawable from the first request's A() on a worker thread and
 * hands it to a Gc on the main thread. execute must be given at least one request.
 */
package com.facebook.ads.redexgen.X;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

public final class Gd extends AsyncTask<Ge, Void, BitmapDrawable> {
    private final Gc B;

    public Gd(Gc callback) {
        this.B = callback;
    }

    @Override
    protected final BitmapDrawable doInBackground(Ge... requests) {
        return requests[0].A();
    }

    @Override
    protected final void onPostExecute(BitmapDrawable icon) {
        this.B.A(icon);
    }
}
