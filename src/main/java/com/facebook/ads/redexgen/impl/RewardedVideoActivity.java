/*
 * A static start method packs the video URL, requested orientation and a ResultReceiver into the
 * launching intent. onCreate reads them back, builds a black full-screen layout with a VideoView
 * and a top-end close label, starts playback and sends IMPRESSION. A click on the video sends
 * CLICKED, the end of playback sends COMPLETED and onDestroy sends CLOSED, so every event travels
 * through the one receiver taken from the intent.
 */
package com.facebook.ads.redexgen.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.ads.redexgen.X.J6;

// Plays a rewarded video ad full screen and reports its completion and close to the loader.
public final class RewardedVideoActivity extends Activity {
    /**
     * The receiver tells events apart only by these integers, so each code must keep a distinct
     * value.
     */
    public static final int IMPRESSION = 1;
    public static final int CLICKED = 2;
    public static final int COMPLETED = 3;
    public static final int CLOSED = 4;
    private static final String VIDEO_URL = "videoUrl";
    private static final String ORIENTATION = "orientation";
    private static final String RECEIVER = "receiver";

    private ResultReceiver receiver;

    public static void start(Context context, String videoUrl, int orientation, ResultReceiver receiver) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start this
        // activity.
        context.startActivity(new Intent(context, RewardedVideoActivity.class)
                .putExtra(VIDEO_URL, videoUrl)
                .putExtra(ORIENTATION, orientation)
                .putExtra(RECEIVER, receiver)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getIntent().getIntExtra(ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        // The receiver must be read before the listeners below can fire and before the IMPRESSION
        // send, because all of them dereference this field.
        this.receiver = getIntent().getParcelableExtra(RECEIVER);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        VideoView video = new VideoView(this);
        video.setOnCompletionListener(player -> this.receiver.send(COMPLETED, null));
        video.setOnClickListener(v -> this.receiver.send(CLICKED, null));
        video.setVideoURI(Uri.parse(getIntent().getStringExtra(VIDEO_URL)));
        root.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView close = new TextView(this);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        // The close label is a square whose side is 40 times J6.B pixels.
        int size = (int) (40 * J6.B);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        setContentView(root);
        video.start();
        this.receiver.send(IMPRESSION, null);
    }

    @Override
    protected void onDestroy() {
        // CLOSED is sent on every destroy, whether it follows the close label's finish or some
        // other end of the activity.
        this.receiver.send(CLOSED, null);
        super.onDestroy();
    }
}
