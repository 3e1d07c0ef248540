/*
 * Handles client requests keyed by adId. Each message first looks up its id through _2w.B().C. A
 * LOAD with no match builds a controller whose callback replies to that message's replyTo, and
 * stores it under the id with _2w.B().A. SHOW, REWARD and DESTROY then act on that id. Replies go
 * out through A.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.facebook.ads.RewardData;

// Takes the messages of the messenger service's clients; each reply goes to the replyTo of the
// load message, with the ad id.
public final class Fl extends Handler {
    /**
     * These are the request codes the switch handles. Any other what value, codes 10 to 15
     * included, falls through and is ignored.
     */
    public static final int LOAD = 1;
    public static final int SHOW = 2;
    public static final int REWARD = 3;
    public static final int DESTROY = 4;
    public static final int LOADED = 10;
    public static final int ERROR = 11;
    public static final int IMPRESSION = 12;
    public static final int CLICKED = 13;
    public static final int COMPLETED = 14;
    public static final int CLOSED = 15;
    public static final String KEY_AD_ID = "adId";
    public static final String KEY_PLACEMENT_ID = "placementId";
    public static final String KEY_BID_PAYLOAD = "bidPayload";
    public static final String KEY_EXTRA_HINTS = "extraHints";
    public static final String KEY_MEDIATION_DATA = "mediationData";
    public static final String KEY_ORIENTATION = "orientation";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_ERROR_MESSAGE = "errorMessage";
    public static final String KEY_LOADED_AT = "loadedAt";

    /**
     * Context passed into each controller built on LOAD.
     */
    private final Context A;

    // A null looper means the main looper.
    public Fl(Context context, @Nullable Looper looper) {
        super(looper != null ? looper : Looper.getMainLooper());
        this.A = context;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bundle data = msg.getData();
        String adId = data.getString(KEY_AD_ID);
        // The lookup happens before the switch. A null result means nothing is stored under this
        // id, and SHOW and REWARD then do nothing.
        _2d controller = (_2d) _2w.B().C(adId);
        switch (msg.what) {
            case LOAD:
                if (controller == null) {
                    // This is copied to a final local so the lambda can capture it. Replies keep
                    // going to this first sender, even if a later LOAD for the same id comes from
                    // elsewhere.
                    final Messenger replyTo = msg.replyTo;
                    controller = new _2d(new _2j(this.A, adId, data.getString(KEY_PLACEMENT_ID),
                            data.getString(KEY_EXTRA_HINTS), data.getString(KEY_MEDIATION_DATA)),
                            (what, id, reply) -> A(replyTo, what, id, reply), adId);
                    _2w.B().A(adId, controller);
                }
                // This runs for new and existing controllers alike, so a repeated LOAD loads again
                // with the new bid payload, which is null if the key is absent.
                controller.A(data.getString(KEY_BID_PAYLOAD), false);
                break;
            case SHOW:
                if (controller != null) {
                    // A missing orientation reaches the controller as -1.
                    controller.F(data.getInt(KEY_ORIENTATION, -1));
                }
                break;
            case REWARD:
                if (controller != null) {
                    controller.E(new RewardData(data.getString(KEY_USER_ID), data.getString(KEY_CURRENCY)));
                }
                break;
            case DESTROY:
                _2w.B().D(adId);
                break;
        }
    }

    /**
     * The reply is dropped when the client gave no replyTo. Otherwise adId is written into the
     * caller's bundle, overwriting any value already there, before the message is sent.
     */
    private static void A(Messenger replyTo, int what, String adId, Bundle data) {
        if (replyTo == null) {
            return;
        }
        Message reply = Message.obtain(null, what);
        data.putString(KEY_AD_ID, adId);
        reply.setData(data);
        try {
            replyTo.send(reply);
        } catch (RemoteException e) {
            // The client is gone; nothing is left to tell.
        }
    }
}
