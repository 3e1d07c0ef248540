/*
 * Drives the mediation layer end to end under Robolectric on a 1920 by 1080 dp screen. It stores
 * the ad ids in the default shared preferences, starts AppManager with a freshly set-up Activity,
 * asks for every Format in turn and prints each event the listener receives. Between steps it
 * idles the main looper so queued work runs before the next request.
 */
package com.b.a.a.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.b.a.a.a.AppManager;
import com.b.a.a.a.e.AdType.Format;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's part: write the ad config to the prefs, start the manager once, show each kind of ad. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp")
public class MediationExample {

    @Test
    public void run() {
        // commit() writes synchronously, so the values are already stored when start runs below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("vungleId", "example-app")
                .putString("ReferenceID", "INTERSTITIAL_1")
                .putString("RewardedReferenceID", "REWARDED_1")
                .commit();
        AppManager manager = AppManager.getInstance();
        // Each event prints indented under the "show" line of the request that caused it; dispatch
        // delivers it through the activity's runOnUiThread.
        manager.setListener((event, format, detail) -> System.out.println("  " + event + " " + format + " " + detail));
        System.out.println("start");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // start adds a full-screen FrameLayout to the activity's content, which the view lookup
        // after the loop reads back.
        manager.start(activity);
        for (Format format : Format.values()) {
            // Runs whatever the previous request posted to the main looper before the next format
            // is asked for.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("show " + format);
            // Slot 0 is passed each time; Native goes to showNativeAd, which takes no slot.
            manager.show(format, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is taken as the container start added, and that
        // container's first child as the MREC view.
        View mrec = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The cast throws ClassCastException if that view's params are not
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams box = (FrameLayout.LayoutParams) mrec.getLayoutParams();
        System.out.println("  MREC view " + box.width + "x" + box.height + " at " + box.leftMargin + "," + box.topMargin);
    }
}
