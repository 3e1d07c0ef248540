/*
 * Delegate for a bound service's create, bind and destroy calls.
 */
package com.facebook.ads.internal.api;

import android.content.Intent;
import android.os.IBinder;

public interface AdsMessengerServiceApi {
    IBinder onBind(Intent intent);

    void onCreate();

    void onDestroy();
}
