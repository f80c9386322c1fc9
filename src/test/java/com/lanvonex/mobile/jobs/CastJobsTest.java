package com.lanvonex.mobile.jobs;

import static com.lanvonex.mobile.jobs.PlaybackJobsTest.pickChannel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.bbv.player.R;
import com.lanvonex.core.LanvonexApplication;
import com.lanvonex.core.k.streams.AvodStream;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.mobile.ShadowCast;
import com.lanvonex.mobile.Start;
import com.lanvonex.mobile.views.cast.CastControllerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zapi.stub.CastTv;
import zapi.stub.SetTopBox;
import zapi.stub.CastRoutes;
import zapi.stub.WatchRoutes;
import zapi.stub.ZapiServer;

/** The casting jobs, each run from the start against the stand-in server and set-top box. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CastJobsTest {

    private static final String LOGIN = ChannelsJobsTest.LOGIN;
    private static final String PASSWORD = ChannelsJobsTest.PASSWORD;

    private final ZapiServer server = new ZapiServer();
    private final SetTopBox box = new SetTopBox();

    @Before
    public void startServers() throws Exception {
        server.start(80);
        server.addAccount(LOGIN, PASSWORD);
        box.start("127.0.0.2", 80);
    }

    /**
     * Also drops the media router library's process-wide router: Robolectric resets Android's own
     * MediaRouter between tests but not the library's, which would go on using the old one; and
     * takes the TVs off the phone's network.
     */
    @After
    public void stopServers() throws Exception {
        box.stop();
        server.stop();
        ShadowCast.TVS.clear();
        Field global = androidx.mediarouter.media.MediaRouter.class.getDeclaredField("sGlobal");
        global.setAccessible(true);
        global.set(null, null);
    }

    @Test
    public void swipingUpOnTheLivePlayerListsTheAccountsBoxPickingItSelectsItSwipingAgainPlaysThereItsPauseButtonPausesItsSeekBarSeeksAndSwipingDownQuits() throws Exception {
        Activity main = Start.logIn(LOGIN, PASSWORD);
        DialogFragment dialog = openCastDialog(main);
        assertEquals(Arrays.asList("This phone", "Living room", "Set-top box"), dialogTexts(dialog));

        dialog.getDialog().findViewById(R.id.list_item_cast_device_root).performClick();
        Start.settle();

        assertNull("the dialog closes once the box is picked", castDialog(main));
        assertTrue(box.calls.contains("get_status"));

        // With the box picked, swiping up again sends what plays there: the channel's stream from
        // the watch request with the cast stream type
        swipeUp(main.findViewById(R.id.fragment_vp_video));
        assertTrue(box.calls.contains("set_event"));
        assertEquals("ard", box.media.getAsJsonObject("channel").get("id").getAsString());
        assertTrue(box.media.get("url").getAsString().startsWith(server.baseUrl() + "media/live-ard."));
        assertEquals("CAST_MODE", box.mode);
        assertEquals("PLAYING", box.playerState);

        // The box's media session is then the activity's media controller, the one that the window
        // hands the volume keys to: the volume up key reaches the box
        assertNotNull("the box's media session takes no volume keys", main.getMediaController());
        box.calls.clear();
        main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        Start.settleUntil(() -> box.calls.contains("set_volume"));
        assertTrue(box.calls.toString(), box.calls.contains("set_volume"));

        // The cast mini controller is then the remote control
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_vp_cast_control).getVisibility());
        // Once the box's status (polled every 5 s) tells the app that it plays, its pause button
        // pauses the box; its play button then plays on from where it paused, as the channel's
        // timeshift, whose window is the time it was paused; the cast controller's seek bar seeks
        // in it: dragged back to its start, it takes the box back
        pauseThenPlayOn(main, () -> {
            assertTrue(box.calls.contains("pause"));
            assertEquals("PAUSED", box.playerState);
        });
        assertEquals("PLAYING", box.playerState);
        assertEquals("timeshift", box.media.getAsJsonObject("stream").get("mode").getAsString());
        long position = box.position();
        SeekBar seekBar = (SeekBar) Start.find(castController(main).getDialog().getWindow().getDecorView(),
                v -> v.getId() == R.id.progress_control_progressbar && v.isShown());
        drag(seekBar, seekBar.getWidth(), 0, seekBar.getHeight() / 2);
        // the player sends the last seek of half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Start.settle();
        assertTrue(box.calls.contains("seek"));
        assertTrue("the box went from " + position + " s to " + box.position() + " s", box.position() < position);

        // Swiping down on it brings what plays back to the phone: the box is told to quit
        swipeDown(main.findViewById(R.id.castHeader));
        assertTrue(box.calls.contains("quit"));
        assertNull(box.media);
        assertEquals("LIVE", box.mode);
        assertEquals(View.GONE, main.findViewById(R.id.fragment_vp_cast_control).getVisibility());
    }

    @Test
    public void pickingTheTvInTheListCastsTheChannelsStreamForItThereWherePauseAndPlayAndTheSeekBarReachItAndSwipingDownBringsItBack() throws Exception {
        CastTv tv = new CastTv("tv-1", "Living room TV");
        ShadowCast.TVS.add(tv);
        Activity main = Start.logIn(LOGIN, PASSWORD);
        DialogFragment dialog = openCastDialog(main);
        assertEquals(Arrays.asList("This phone", "Living room TV", "Living room", "Set-top box"), dialogTexts(dialog));

        pickDevice(dialog, "Living room TV");
        assertNull("the dialog closes once the TV is picked", castDialog(main));

        // With the TV's session up, swiping up sends what plays there: the channel's stream from a
        // watch request for the TV (the cast stream type asked for it), not the phone's
        swipeUp(main.findViewById(R.id.fragment_vp_video));
        String url = tv.media.get("contentId").getAsString();
        assertTrue(url, url.startsWith(server.baseUrl() + "media/live-ard.") && url.endsWith("&stream_type=dash_widevine"));
        assertEquals("ard", tv.media.getAsJsonObject("customData").getAsJsonObject("channel").get("id").getAsString());
        assertEquals("LIVE", tv.media.get("streamType").getAsString());
        assertTrue(tv.autoplay);
        assertEquals("PLAYING", tv.playerState);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_vp_cast_control).getVisibility());

        // The cast mini controller's pause button pauses the TV; its play button then plays on from
        // where it paused, as the channel's timeshift, whose window is the time it was paused
        pauseThenPlayOn(main, () -> assertEquals("PAUSED", tv.playerState));
        assertEquals("PLAYING", tv.playerState);
        url = tv.media.get("contentId").getAsString();
        assertTrue(url, url.startsWith(server.baseUrl() + "media/timeshift-ard.") && url.endsWith("&stream_type=dash_widevine"));

        // The cast controller shows what plays there, and its seek bar seeks in it: dragged back
        // to its start, it takes the TV back
        DialogFragment controller = castController(main);
        View controls = controller.getDialog().getWindow().getDecorView();
        assertTrue(Start.texts(controls).contains(tv.media.getAsJsonObject("metadata").get("title").getAsString()));
        long position = tv.position();
        SeekBar seekBar = (SeekBar) Start.find(controls, v -> v.getId() == R.id.progress_control_progressbar && v.isShown());
        drag(seekBar, seekBar.getWidth() / 2, 0, seekBar.getHeight() / 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Start.settle();
        assertTrue("the TV went from " + position + " ms to " + tv.position() + " ms", tv.position() < position);
        controller.dismiss();
        Start.settle();

        // Swiping down on the mini controller brings what plays back to the phone: the TV's
        // session ends, which stops it, and the phone's player takes the stream again
        int requests = server.requests.size();
        swipeDown(main.findViewById(R.id.castHeader));
        assertNull(tv.media);
        assertEquals("IDLE", tv.playerState);
        assertEquals(View.GONE, main.findViewById(R.id.fragment_vp_cast_control).getVisibility());
        assertTrue(server.requests.toString(), server.requests.lastIndexOf("GET /media/timeshift-ard.mpd") >= requests);
    }

    @Test
    public void aFilmThatAnotherSenderPlaysOnTheTvWithoutSeekingRulesIsFollowedWithForwardSeekingAllowed() throws Exception {
        CastTv tv = new CastTv("tv-1", "Living room TV");
        ShadowCast.TVS.add(tv);
        Activity main = Start.logIn(LOGIN, PASSWORD);
        DialogFragment dialog = openCastDialog(main);
        pickDevice(dialog, "Living room TV");

        // Another sender loads a film whose stream names only its mode: the app follows it, and
        // the keys it left out keep their defaults, so seeking forward stays allowed
        tv.load("{\"contentId\":\"" + server.baseUrl() + "media/film.mpd\",\"streamType\":\"BUFFERED\","
                + "\"contentType\":\"application/dash+xml\",\"customData\":{\"stream\":{\"mode\":\"avod\"},"
                + "\"streamInfo\":{},\"url\":\"" + server.baseUrl() + "media/film.mpd\"}}", 0, true);
        Start.settle();
        BaseStream stream = ((LanvonexApplication) RuntimeEnvironment.getApplication()).getComponent().getCastSession().getCurrentStream();
        assertTrue(String.valueOf(stream), stream instanceof AvodStream);
        assertTrue(stream.getStreamInfo().isForwardSeekingAllowed());
    }

    @Test
    public void pickingAChannelInTheCastControllersStripShowsItAsAPreviewThatSwipingUpPlaysOnTheBox() throws Exception {
        WatchRoutes.of(server).channel("zdf").youthProtected = false; // the next channel plays without a PIN
        Activity main = Start.logIn(LOGIN, PASSWORD);
        playOnTheBox(main);

        pickNextChannelInTheCastController(main);
        // While casting, the picked channel comes as a preview on the phone; swiping it up sends it to the box
        View preview = main.findViewById(R.id.fragment_vp_preview_player);
        Start.settleUntil(() -> preview.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, preview.getVisibility());
        swipeUp(preview);
        Start.settleUntil(() -> box.media != null && "zdf".equals(box.media.getAsJsonObject("channel").get("id").getAsString()));
        assertEquals("zdf", box.media.getAsJsonObject("channel").get("id").getAsString());
    }

    @Test
    public void aYouthProtectedChannelPickedInTheCastControllersStripAsksThePinThereAndReachesNeitherPhoneNorBox() throws Exception {
        Activity main = Start.logIn(LOGIN, PASSWORD);
        playOnTheBox(main);

        DialogFragment controller = pickNextChannelInTheCastController(main);
        Start.settle();
        assertNotNull("the cast controller shows no PIN entry for zdf", Start.find(controller.getDialog().getWindow().getDecorView(),
                v -> v.getId() == R.id.youth_pin_input_fields && v.isShown()));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_vp_preview_player).getVisibility());
        assertEquals("ard", box.media.getAsJsonObject("channel").get("id").getAsString());
    }

    @Test
    public void withoutABoxTheDialogOffersOnlyThisPhoneAndHowToSetOneUp() throws Exception {
        CastRoutes.of(server).receivers.put(server.accounts.get(LOGIN), new ArrayList<>());
        Activity main = Start.logIn(LOGIN, PASSWORD);

        DialogFragment dialog = openCastDialog(main);
        assertEquals(Arrays.asList("This phone"), dialogTexts(dialog));
        View howToLink = dialog.getDialog().findViewById(R.id.easycast_howto_link_stb);
        assertTrue("no set-top box how-to link", howToLink.isShown());
        howToLink.performClick();
        Start.settle();
        DialogFragment howTo = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("lanvonex.easycast.dialog.howto.tag");
        assertTrue(Start.texts(howTo.getDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.easycast_howto_stb_step1, main.getString(R.string.app_name))));
    }

    @Test
    public void aBoxThatDoesNotAnswerOrIsNotActiveIsNotOffered() throws Exception {
        List<CastRoutes.Receiver> boxes = CastRoutes.of(server).receiversOf(server.accounts.get(LOGIN));
        boxes.get(0).apiUrl = "http://127.0.0.3/" + SetTopBox.API_PATH;
        List<CastRoutes.Receiver> standby = CastRoutes.of(server).receiversOf(server.addAccount("other@example.org", "x"));
        standby.get(0).state = "standby";
        boxes.add(standby.get(0));
        Activity main = Start.logIn(LOGIN, PASSWORD);

        assertEquals(Arrays.asList("This phone"), dialogTexts(openCastDialog(main)));
        assertFalse("a box that is not active is not asked", box.calls.contains("get_status"));
    }

    /**
     * Plays the first channel of the channel list, closes the easycast onboarding that the player
     * shows the first time, and swipes up on the video, as a user sends what plays elsewhere;
     * returns the easycast dialog.
     */
    private static DialogFragment openCastDialog(Activity main) throws Exception {
        Start.openDrawerItem(main, R.id.nav_channels);
        pickChannel(main, "ard");
        DialogFragment onboarding = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("EASYCAST_ONBOARDING_DIALOG");
        if (onboarding != null) {
            onboarding.getDialog().findViewById(R.id.skipButton).performClick();
            Start.settle();
        }
        swipeUp(main.findViewById(R.id.fragment_vp_video));
        DialogFragment dialog = castDialog(main);
        assertNotNull("swiping up opened no easycast dialog", dialog);
        return dialog;
    }

    /** Taps the named device in the cast dialog's list, as a user picks where to cast. */
    private static void pickDevice(DialogFragment dialog, String name) throws Exception {
        Start.find(dialog.getDialog().findViewById(R.id.easycast_devices_list),
                v -> v.getId() == R.id.list_item_cast_device_root && Start.texts(v).contains(name)).performClick();
        Start.settle();
    }

    /** Picks the account's box in the easycast dialog and swipes the channel up to play it there. */
    private static void playOnTheBox(Activity main) throws Exception {
        DialogFragment dialog = openCastDialog(main);
        dialog.getDialog().findViewById(R.id.list_item_cast_device_root).performClick();
        Start.settle();
        swipeUp(main.findViewById(R.id.fragment_vp_video));
    }

    /**
     * Taps the cast mini controller, which opens the cast controller, and drags its strip one page
     * on, from ard to zdf, as a user picks the next channel; returns the cast controller.
     */
    /**
     * Taps the cast mini controller's pause button, checks the device paused, and 3 s later taps
     * it again, which plays on; the looper's clock runs on a few seconds before each tap and after.
     */
    private static void pauseThenPlayOn(Activity main, Runnable paused) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Start.settle();
        View pauseButton = main.findViewById(R.id.castPauseButton);
        assertEquals(View.VISIBLE, pauseButton.getVisibility());
        pauseButton.performClick();
        Start.settle();
        paused.run();
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Start.settle();
        pauseButton.performClick();
        Start.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Start.settle();
    }

    private static DialogFragment pickNextChannelInTheCastController(Activity main) {
        DialogFragment controller = castController(main);
        drag(Start.find(controller.getDialog().getWindow().getDecorView(),
                v -> v.getId() == com.lanvonex.core.R.id.castControllerDialogRecycler), 300, 50, 100);
        // the strip reports the channel once its scroll has settled for 250 ms, the player zaps 200 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    /** Taps the cast mini controller, as a user opens the cast controller; returns it. */
    private static DialogFragment castController(Activity main) {
        main.findViewById(R.id.castHeader).performClick();
        Start.settle();
        DialogFragment controller = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CastControllerDialog).findFirst().orElse(null);
        assertNotNull("tapping the mini controller opened no cast controller", controller);
        return controller;
    }

    /** Drags a finger sideways across the view at the given height, from one x to another, and lets it go. */
    private static void drag(View view, int fromX, int toX, int y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int k = 1; k <= 10; k++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * k / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, toX, y, 0));
        Start.settle();
    }

    private static DialogFragment castDialog(Activity main) {
        return (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("lanvonex.easycast.dialog.tag");
    }

    private static List<String> dialogTexts(DialogFragment dialog) {
        return Start.texts(dialog.getDialog().getWindow().getDecorView());
    }

    /** Swipes a finger down across the view, as a user brings what plays back to the phone. */
    private static void swipeDown(View view) {
        swipe(view, 0, 500);
    }

    /** Swipes a finger up across the view, as a user sends what plays to another screen. */
    private static void swipeUp(View view) {
        swipe(view, 500, 0);
    }

    /** Drags a finger straight across the view from one height to another and lets it go. */
    private static void swipe(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
        Start.settle();
    }
}
