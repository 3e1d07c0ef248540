/*
 * Backs an AdsMessengerService, exposing a Messenger to clients that bind to it. onCreate must run
 * before onBind, because the Messenger is only built there. onCreate may also bind
 * AdsProcessPriorityService through the shared connection. onDestroy unbinds it only when the flag
 * set through the static accessors says it is bound.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import com.facebook.ads.internal.api.AdsMessengerServiceApi;
import com.facebook.ads.internal.ipc.AdsMessengerService;
import com.facebook.ads.internal.ipc.AdsProcessPriorityService;

public final class Fm implements AdsMessengerServiceApi {
    /**
     * The same connection object must reach both bindService and unbindService, since Android
     * matches an unbind to its connection by identity.
     */
    private final ServiceConnection E = new Fk(this);
    private final AdsMessengerService D;
    /**
     * Written only through the static accessor B. It guards unbindService, which throws
     * IllegalArgumentException for a connection that is not bound.
     */
    private boolean B;
    private Messenger C;

    public Fm(AdsMessengerService service) {
        this.D = service;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return this.C.getBinder();
    }

    @Override
    public final void onCreate() {
        I6.D = true;
        Ia.F(this.D, null, null);
        Ia.G(this.D);
        Fl handler = new Fl(this.D.getApplicationContext(), null);
        this.C = new Messenger(handler);
        if (JA.J(this.D.getApplicationContext())) {
            // BIND_AUTO_CREATE starts the priority service if it is not already running.
            this.D.bindService(new Intent(this.D.getApplicationContext(), AdsProcessPriorityService.class), this.E, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public final void onDestroy() {
        _2w.B().destroyAll();
        if (this.B) {
            this.D.unbindService(this.E);
        }
    }

    // Accessors used by the service connection.
    public static boolean B(Fm api, boolean bound) {
        // Returns the value it stores, so a caller can use the assignment inline.
        api.B = bound;
        return bound;
    }

    public static ServiceConnection C(Fm api) {
        return api.E;
    }

    public static AdsMessengerService D(Fm api) {
        return api.D;
    }
}
