/*
 * Service connection that passes true on connect and false on disconnect to Fm.B, together with
 * the Fm given at construction.
 */
package com.facebook.ads.redexgen.X;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class Fk implements ServiceConnection {
    private final Fm A;

    public Fk(Fm fm) {
        this.A = fm;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Fm.B(this.A, true);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Fm.B(this.A, false);
    }
}
