/*
 * Android service whose lifecycle calls all go to an AdsMessengerServiceApi delegate created in
 * onCreate.
 */
package com.facebook.ads.internal.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.facebook.ads.internal.api.AdsMessengerServiceApi;
import com.facebook.ads.redexgen.X.Fm;

public class AdsMessengerService extends Service {
    private AdsMessengerServiceApi api;

    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls onCreate before any onBind, so api is always set by the time onBind reads
        // it.
        this.api = new Fm(this);
        this.api.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.api.onBind(intent);
    }

    @Override
    public void onDestroy() {
        this.api.onDestroy();
        super.onDestroy();
    }
}
