/*
 * Drives AdsMessengerService only through Messenger messages, as a client in another process
 * would. start() initializes the SDK against the local AdServer and binds a Messenger to the
 * service. send() builds each request and sets the recording client as replyTo, whose handler
 * appends every reply to events as "adId what". await() runs the main looper until enough replies
 * have come.
 */
package com.facebook.ads.internal.ipc;

import static com.facebook.ads.redexgen.X.Fl.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.os.*;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardData;
import com.facebook.ads.redexgen.X.*;
import com.facebook.ads.redexgen.impl.RewardedVideoActivity;

import adserver.AdServer;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AdsMessengerServiceTest {
    private static AdServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    /**
     * The handler runs on the main looper, so replies reach events only while idle() runs it; an
     * ERROR reply records its error code in place of what, giving entries such as "e1 7004".
     */
    private final Messenger client = new Messenger(new Handler(Looper.getMainLooper(), m -> events.add(m.getData().getString(KEY_AD_ID)
            + " " + (m.what == ERROR ? m.getData().getInt(KEY_ERROR_CODE) : m.what))));
    private AdsMessengerService service;
    private Messenger messenger;

    @BeforeClass public static void startServer() { server = AdServer.start(); }

    @AfterClass public static void stopServer() { server.stop(); }

    private void start() {
        Bundle settings = new Bundle();
        settings.putString("AD_SERVER_URL", server.url());
        AudienceNetworkAds.initialize(app, settings, null);
        service = Robolectric.setupService(AdsMessengerService.class);
        messenger = new Messenger(service.onBind(new Intent()));
    }

    /**
     * extras are read as key then value, so an odd count throws ArrayIndexOutOfBoundsException at
     * extras[i + 1].
     */
    private void send(int what, String adId, String... extras) throws Exception {
        Message m = Message.obtain(null, what);
        Bundle data = m.getData();
        data.putString(KEY_AD_ID, adId);
        data.putInt(KEY_ORIENTATION, 1); // only SHOW reads it
        for (int i = 0; i < extras.length; i += 2) data.putString(extras[i], extras[i + 1]);
        m.replyTo = client;
        messenger.send(m);
    }

    private void await(int count) throws Exception {
        // Polls up to 300 rounds of 10 ms, about three seconds, and returns quietly on timeout, so
        // the next assertion reports the failure; without running the looper each round, no reply
        // would reach the client handler.
        for (int i = 0; i < 300 && events.size() < count; i++) { idle(); Thread.sleep(10); }
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void messengerService() throws Exception {
        // Clears the static field E by reflection before a service is set up and destroyed; the
        // assertion below then expects the SDK to count as initialized.
        var initialized = Ia.class.getDeclaredField("E");
        initialized.setAccessible(true);
        initialized.set(null, false);
        Robolectric.setupService(AdsMessengerService.class).onDestroy();
        assertTrue(AudienceNetworkAds.isInitialized(app));
        start();
        service.onDestroy();
        // While AdsProcessPriorityService is not registered, no connection is bound or unbound.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(new ComponentName(app, AdsProcessPriorityService.class));
        start();
        // Once it is registered, start() leaves exactly one bound connection, and onDestroy
        // unbinds it.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        idle();
        service.onDestroy();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void rewardedVideoOverMessages() throws Exception {
        start();
        send(LOAD, "r1", KEY_PLACEMENT_ID, "rewarded_test");
        send(REWARD, "r1", KEY_USER_ID, "u1", KEY_CURRENCY, "coins");
        await(1);
        // REWARD gets no reply, so LOADED is the only event.
        assertEquals(List.of("r1 " + LOADED), events);
        send(SHOW, "r1");
        idle();
        // Robolectric only records the started intent, so the test builds the activity from it
        // itself.
        var player = Robolectric.buildActivity(RewardedVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(1, player.get().getRequestedOrientation());
        ViewGroup root = (ViewGroup) ((ViewGroup) player.get().findViewById(android.R.id.content)).getChildAt(0);
        VideoView video = (VideoView) root.getChildAt(0);
        video.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        // VideoView does not play under Robolectric, so completion is fired through the listener
        // its shadow captured.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        player.destroy();
        await(5);
        assertEquals(List.of("r1 " + LOADED, "r1 " + IMPRESSION, "r1 " + CLICKED, "r1 " + COMPLETED, "r1 " + CLOSED), events);
        // The reward report reaches the server on the server's own thread, so this waits up to
        // about one second for it.
        for (int i = 0; i < 100 && server.rewards().isEmpty(); i++) Thread.sleep(10);
        assertTrue(server.rewards().get(0).matches("placement=rewarded_test&request_id=.+&user=u1&currency=coins"));
        service.onDestroy();
    }

    @Test
    public void errors_showBeforeLoadTwiceLoadThrowsDestroy() throws Exception {
        start();
        send(LOAD, "e1", KEY_PLACEMENT_ID, "rewarded_test");
        send(SHOW, "e1");
        // SHOW arrives before the load has finished, so its 7004 error is the first event and
        // LOADED the second.
        await(2);
        _2d ad = (_2d) _2w.B().C("e1");
        assertFalse(ad.C());
        assertTrue(ad.B() > 0);
        send(SHOW, "e1");
        send(SHOW, "e1");
        await(3);
        // Of these two SHOW messages, one starts the player and the other gives the second 7004
        // entry.
        assertNotNull(shadowOf(app).getNextStartedActivity());
        send(LOAD, "e2"); // no placement id: the load throws
        await(4);
        send(LOAD, "e3", KEY_PLACEMENT_ID, "rewarded_test");
        await(5);
        _2d loaded = (_2d) _2w.B().C("e3");
        loaded.destroy();
        loaded.E(new RewardData("u1", "coins")); // kept on the model only: no ad is left to take it
        send(DESTROY, "e1");
        idle();
        assertNull(_2w.B().C("e1"));
        assertTrue(ad.C());
        assertEquals(-1, ad.B());
        service.onDestroy();
        assertNull(_2w.B().C("e2"));
        assertEquals(List.of("e1 7004", "e1 " + LOADED, "e1 7004", "e2 2004", "e3 " + LOADED), events);
    }
}
