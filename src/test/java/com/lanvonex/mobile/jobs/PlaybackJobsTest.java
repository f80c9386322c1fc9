package com.lanvonex.mobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bbv.player.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.k.streams.LiveStream;
import com.lanvonex.core.k.streams.RecallStream;
import com.lanvonex.core.k.streams.RecordingPlayable;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.player.StreamPlayer;
import com.lanvonex.core.provider.PipController;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.Start;
import com.lanvonex.mobile.components.bottomsheet.AudioSubtitleBottomSheet;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerView;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.views.YouthPinProtectionView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;

import zapi.stub.GuideRoutes;
import zapi.stub.RecordingRoutes;
import zapi.stub.WatchRoutes;
import zapi.stub.ZapiServer;

/** The playback jobs, run as a user runs them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {

    private final ZapiServer server = new ZapiServer();

    @Before
    public void startServer() throws Exception {
        server.start(80);
        server.addAccount("viewer@example.com", "secret");
    }

    @After
    public void stopServer() {
        server.stop();
        MediaCodecUtil.clearDecoderInfoCache(); // the player keeps the decoders it found, past a test that added one
    }

    /** A channel picked from the drawer's channel list plays live, from the URL the server answered. */
    @Test
    public void channelPickedFromTheListPlaysLive() throws Exception {
        MobileActivity activity = Start.logIn("viewer@example.com", "secret");
        Start.openDrawerItem(activity, R.id.nav_channels);

        pickChannel(activity, "ard");

        awaitRequest("GET /media/live-ard.mpd");
        assertTrue(server.requests.contains("POST /zapi/watch/live/ard"));
        assertEquals(Arrays.asList("live ard"), WatchRoutes.of(server).watched);
        BaseStream playing = ((MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player"))
                .getWatchManager().getPlayable();
        assertTrue(playing instanceof LiveStream);
        assertEquals("ard", playing.getMediaId());
        assertEquals(server.baseUrl() + "media/live-ard.mpd?duration=60", playing.getStreamInfo().getUrl());
    }

    /**
     * With a channel playing, the phone turned to landscape puts the player full
     * screen, and a swipe across the player from right to left zaps to the next channel of the list.
     */
    @Test
    public void swipeOnThePlayerInLandscapeZapsToTheNextChannel() throws Exception {
        WatchRoutes.of(server).channel("zdf").youthProtected = false; // the next channel plays without a PIN
        MobileActivity activity = Start.logIn("viewer@example.com", "secret");
        Start.openDrawerItem(activity, R.id.nav_channels);
        pickChannel(activity, "ard");
        awaitRequest("GET /media/live-ard.mpd");

        RuntimeEnvironment.setQualifiers("+land");
        activity.onConfigurationChanged(activity.getResources().getConfiguration()); // the activity handles rotation itself
        Start.settle();
        assertTrue(activity.isFullScreen());

        swipeLeft(activity, activity.findViewById(R.id.fragment_vp_viewpager));

        awaitRequest("GET /media/live-zdf.mpd");
        assertTrue(server.requests.contains("POST /zapi/watch/live/zdf"));
        assertEquals(Arrays.asList("live ard", "live zdf"), WatchRoutes.of(server).watched);
        BaseStream playing = ((MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player"))
                .getWatchManager().getPlayable();
        assertEquals("zdf", playing.getMediaId());
    }

    /**
     * A programme that has ended, opened from the guide, plays as recall from its details
     * screen's watch button, with recall active for the account: the details screen hands the
     * watch back to the main screen, whose player asks the server for the recall stream.
     */
    @Test
    public void pastProgrammeWatchedFromItsDetailsPlaysAsRecall() throws Exception {
        server.accounts.get("viewer@example.com").recallStartTime = Instant.now().toString();
        MobileActivity activity = Start.logIn("viewer@example.com", "secret");
        GuideJobsTest.openGuide(activity);
        GuideRoutes guide = GuideRoutes.of(server);
        GuideRoutes.Program show = null;
        for (GuideRoutes.Program p : guide.programs) {
            if (p.cid.equals("ard") && p.start + 3600 <= guide.now() && p.end <= guide.now()) {
                show = p; // the guide is in start order: the last one that ended
            }
        }
        Activity details = GuideJobsTest.tapProgramme(activity, show);
        watchFromDetails(activity, details);

        String name = "recall-ard-" + show.id;
        awaitRequest("GET /media/" + name + ".mpd");
        assertTrue(server.requests.contains("POST /zapi/watch/recall/ard/" + show.id));
        assertEquals(Arrays.asList("recall ard-" + show.id), WatchRoutes.of(server).watched);
        BaseStream playing = ((MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player"))
                .getWatchManager().getPlayable();
        assertTrue(playing instanceof RecallStream);
        assertEquals(server.baseUrl() + "media/" + name + ".mpd?duration=" + (show.end - show.start),
                playing.getStreamInfo().getUrl());
    }

    /**
     * Recording: a programme that has ended (of no series, whose record button would offer
     * the series), recorded into the playlist from its details screen, plays as the recording from
     * the same screen's watch button; the player's forward button skips a minute ahead, rewind 30 s
     * back.
     */
    @Test
    public void recordedProgrammePlaysAsRecordingFromItsDetails() throws Exception {
        server.accounts.get("viewer@example.com").recallStartTime = Instant.now().toString();
        GuideRoutes guide = GuideRoutes.of(server);
        GuideRoutes.Program show = null;
        for (GuideRoutes.Program p : guide.programs) {
            if (p.cid.equals("ard") && p.seriesId == 0 && p.start + 3600 <= guide.now() && p.end <= guide.now()) {
                show = p; // the guide is in start order: the last one that ended
            }
        }
        RecordingRoutes.Store store = RecordingRoutes.of(server).store(server.accounts.get("viewer@example.com"));
        store.localRecordingEligible = false; // the account records into its playlist, not on a box
        MobileActivity activity = Start.logIn("viewer@example.com", "secret");
        GuideJobsTest.openGuide(activity);
        Activity details = GuideJobsTest.tapProgramme(activity, show);
        RecordingsJobsTest.tapRecord(details);
        long id = store.recordings.keySet().iterator().next();
        watchFromDetails(activity, details);

        awaitRequest("GET /media/recording-rec-" + id + ".mpd");
        assertTrue(server.requests.contains("POST /zapi/watch/recording/" + id));
        assertEquals(Arrays.asList("recording rec-" + id), WatchRoutes.of(server).watched);
        BaseStream playing = ((MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player"))
                .getWatchManager().getPlayable();
        assertTrue(playing instanceof RecordingPlayable);
        assertEquals(server.baseUrl() + "media/recording-rec-" + id + ".mpd?duration=" + (show.end - show.start),
                playing.getStreamInfo().getUrl());

        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        StreamPlayer exo = (StreamPlayer) controls.getPresenter().getPlaybackController();
        Start.settleUntil(() -> Boolean.TRUE.equals(exo.isPlayWhenReady()) && exo.getContentPosition() >= 0);
        long start = exo.getContentPosition();
        controls.findViewById(R.id.playerControlsButtonForward).performClick();
        Start.settleUntil(() -> exo.getContentPosition() >= start + 60_000);
        assertTrue("a minute ahead of " + start + ": " + exo.getContentPosition(), exo.getContentPosition() >= start + 60_000);
        controls.findViewById(R.id.playerControlsButtonRewind).performClick();
        Start.settleUntil(() -> exo.getContentPosition() < start + 60_000);
        assertTrue("30 s back: " + exo.getContentPosition(),
                exo.getContentPosition() >= start + 25_000 && exo.getContentPosition() < start + 40_000);
    }

    /**
     * A recording watched ten minutes in (the server keeps its position) plays on from there when
     * watched from its details: after the pre-padding, not from the start.
     */
    @Test
    public void partlyWatchedRecordingPlaysOnFromItsPosition() throws Exception {
        server.accounts.get("viewer@example.com").recallStartTime = Instant.now().toString();
        GuideRoutes guide = GuideRoutes.of(server);
        GuideRoutes.Program show = null;
        for (GuideRoutes.Program p : guide.programs) {
            if (p.cid.equals("ard") && p.seriesId == 0 && p.start + 3600 <= guide.now() && p.end <= guide.now()) {
                show = p;
            }
        }
        RecordingRoutes.Store store = RecordingRoutes.of(server).store(server.accounts.get("viewer@example.com"));
        store.localRecordingEligible = false;
        HubsJobsTest.record(server, show); // on another device, watched there ten minutes in
        store.recordings.values().iterator().next().position = Instant.ofEpochSecond(show.start + 600).toString();
        MobileActivity activity = Start.logIn("viewer@example.com", "secret");
        GuideJobsTest.openGuide(activity);
        watchFromDetails(activity, GuideJobsTest.tapProgramme(activity, show));
        assertTrue(((MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player"))
                .getWatchManager().getPlayable() instanceof RecordingPlayable);

        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        StreamPlayer exo = (StreamPlayer) controls.getPresenter().getPlaybackController();
        Start.settleUntil(() -> Boolean.TRUE.equals(exo.isPlayWhenReady()) && exo.getContentPosition() >= 0);
        assertTrue("from the position: " + exo.getContentPosition(), exo.getContentPosition() >= 660_000);
    }

    /**
     * Taps the details screen's watch button, which finishes it with the watch as its result, and
     * hands the result to the main screen, as Android does.
     */
    static void watchFromDetails(Activity main, Activity details) {
        View watch = details.findViewById(R.id.play_button);
        assertEquals(View.VISIBLE, watch.getVisibility());
        watch.performClick();
        Start.settle();
        assertTrue(details.isFinishing());
        shadowOf(main).receiveResult(details.getIntent(), shadowOf(details).getResultCode(),
                shadowOf(details).getResultIntent());
        Start.settle();
    }

    /**
     * A channel that streams only over Wi-Fi, picked on mobile data (the host's connection) from
     * the live preview grid, is stopped by the watch validator with its Wi-Fi dialog; a channel that
     * streams in a higher quality than the account's (HD, the account has SD), which the channel
     * list gives as subscribable, is stopped with the upgrade dialog; nothing is asked of the server.
     */
    @Test
    public void wifiOnlyAndHigherQualityChannelsGiveTheValidatorsErrors() throws Exception {
        MobileActivity activity = Start.logIn("viewer@example.com", "secret");
        Start.openDrawerItem(activity, R.id.nav_live_preview);

        GridView grid = activity.findViewById(R.id.channels_gridview);
        tapGridChannel(grid, "arte");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.wifi_required),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        Start.settle();

        tapGridChannel(grid, "eurosport");
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade != dialog && upgrade.isShowing());
        String message = ((TextView) upgrade.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.equals(activity.getString(R.string.upgrade_dialog_message))
                || message.equals(activity.getText(R.string.upgrade_hiq_needed_link_to_website).toString()));
        assertFalse(server.requests.contains("POST /zapi/watch/live/arte"));
        assertFalse(server.requests.contains("POST /zapi/watch/live/eurosport"));
        assertTrue(WatchRoutes.of(server).watched.isEmpty());
    }

    /** Taps the channel's tile in the live preview grid. */
    private static void tapGridChannel(GridView grid, String cid) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (cid.equals(((ChannelData) grid.getAdapter().getItem(i)).getCid())) {
                grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, grid.getItemIdAtPosition(i));
            }
        }
        Start.settle();
    }

    /**
     * With a channel playing, the player's language button lists the stream's audio
     * languages and subtitles in a sheet; the language picked there is what the player's track
     * selector plays.
     */
    @Test
    public void languagePickedInTheTrackSheetPlays() throws Exception {
        addAacDecoder();
        MobileActivity activity = Start.logIn("viewer@example.com", "secret");
        Start.openDrawerItem(activity, R.id.nav_channels);
        pickChannel(activity, "ard");
        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        StreamPlayer player = (StreamPlayer) controls.getPresenter().getPlaybackController();
        Start.settleUntil(() -> player.getTracks(C.TRACK_TYPE_AUDIO).size() == 2);

        activity.findViewById(R.id.fragment_vp_video).performClick();
        Start.settle();
        controls.findViewById(R.id.playerControlsMediaMenuButton).performClick();
        Start.settle();
        AudioSubtitleBottomSheet sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            sheet = f instanceof AudioSubtitleBottomSheet ? (AudioSubtitleBottomSheet) f : sheet;
        }
        assertEquals(Arrays.asList("Deutsch", "English"), Start.texts(sheet.findCachedView(R.id.mediaAudioContainer)));
        assertEquals(Arrays.asList("Deutsch", "Off"), Start.texts(sheet.findCachedView(R.id.mediaSubtitlesContainer)));

        ((RadioButton) Start.find(sheet.findCachedView(R.id.mediaAudioContainer),
                v -> v instanceof RadioButton && "English".equals(((RadioButton) v).getText().toString()))).performClick();
        Start.settleUntil(() -> player.getSelectedTrack(C.TRACK_TYPE_AUDIO) == 1);

        assertTrue(sheet.isRemoving() || !sheet.isAdded());
        assertEquals("en", player.getTracks(C.TRACK_TYPE_AUDIO).get(1).getLanguageIso());
        assertTrue(player.getTracks(C.TRACK_TYPE_AUDIO).get(1).isEnabled());
    }

    /**
     * On a phone with picture-in-picture, leaving the app while a channel plays puts the
     * player in a picture-in-picture window (the setting for it is on from the start); the window's
     * pause action pauses the player and then plays it again.
     */
    @Test
    public void leavingWhilePlayingEntersPictureInPictureWhosePauseActionReachesThePlayer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        MobileActivity activity = Start.logIn("viewer@example.com", "secret");
        Start.openDrawerItem(activity, R.id.nav_channels);
        pickChannel(activity, "ard");
        StreamPlayer player = (StreamPlayer) ((MobileVideoControllerView) activity.findViewById(R.id.fragment_vp_controllers))
                .getPresenter().getPlaybackController();
        Start.settleUntil(player::isPlaying);

        new Instrumentation().callActivityOnPause(activity);
        Start.settle();
        assertTrue(activity.isInPictureInPictureMode());

        Intent action = new Intent(PipController.PIP_ACTION).setPackage(activity.getPackageName());
        activity.sendBroadcast(action.putExtra(PipController.PIP_CONTROL_TYPE_KEY, PipController.PIP_REQUEST_CODE));
        Start.settle();
        assertEquals(Boolean.FALSE, player.isPlayWhenReady());
        activity.sendBroadcast(action);
        Start.settle();
        assertEquals(Boolean.TRUE, player.isPlayWhenReady());
    }

    /**
     * A channel that carries an ad gets the VAST URL in its watch answer; the player fetches
     * the VAST document and plays its media file as a pre-roll, before the stream's own media, and
     * the controls show the ad without the player's buttons; once the ad has played its 15 s, the
     * stream plays and the controls show the player's buttons again.
     */
    @Test
    public void channelWithAnAdPlaysTheVastPreRollBeforeTheStream() throws Exception {
        WatchRoutes.of(server).channel("ard").ads = true;
        MobileActivity activity = Start.logIn("viewer@example.com", "secret");
        Start.openDrawerItem(activity, R.id.nav_channels);
        pickChannel(activity, "ard");

        awaitRequest("GET /media/ad-live-ard.mp4");
        BaseStream playing = ((MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player"))
                .getWatchManager().getPlayable();
        assertEquals(server.baseUrl() + "ads/live-ard.xml", playing.getStreamInfo().getAdInfo().getVastUrl());
        assertTrue(server.requests.indexOf("GET /ads/live-ard.xml") < server.requests.indexOf("GET /media/ad-live-ard.mp4"));
        assertFalse("the stream's media waits for the 15 s ad", server.requests.contains("GET /media/live-ard.mp4"));
        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        Start.settleUntil(() -> controls.getPresenter().skipForward()); // is the ad playing
        assertTrue("the controls know the ad plays", controls.getPresenter().skipForward());
        assertFalse(controls.findViewById(R.id.playerControlsButtonPlayPause).isShown());

        StreamPlayer player = (StreamPlayer) controls.getPresenter().getPlaybackController();
        assertFalse(player.isContentPlayable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Start.settleUntil(player::isContentPlayable);
        assertTrue("the stream plays after the ad", player.isContentPlayable());
        assertFalse(controls.getPresenter().skipForward());
        activity.findViewById(R.id.fragment_vp_video).performClick();
        Start.settle();
        assertTrue(controls.findViewById(R.id.playerControlsButtonPlayPause).isShown());
    }

    /**
     * With ard playing live, a tap on the video shows the player controls again after they
     * hid themselves; "start over"
     * plays the programme on now as recall from its start (past the stream's pre-padding), where
     * the forward button, as ard's recalls may not be sought forward, shows the hint and doesn't
     * skip; the play/pause button pauses and resumes the player, and the live button goes back to
     * the live stream.
     */
    @Test
    public void playerControlsStartOverPauseResumeAndGoLive() throws Exception {
        server.accounts.get("viewer@example.com").recallStartTime = Instant.now().toString();
        WatchRoutes.of(server).channel("ard").forwardSeekingForbidden = true;
        // The player starts over a programme that has run for more than an hour.
        GuideRoutes.Program now = GuideRoutes.of(server).startEarlier("ard", 2 * 3600);
        MobileActivity activity = Start.logIn("viewer@example.com", "secret");
        Start.openDrawerItem(activity, R.id.nav_channels);
        pickChannel(activity, "ard");
        awaitRequest("GET /media/live-ard.mpd");
        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        MobilePlayerFragment player = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");

        View restart = controls.findViewById(R.id.playerControlsButtonRestart);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the controls hide after 3 s
        Start.settle();
        assertFalse(restart.isShown());
        activity.findViewById(R.id.fragment_vp_video).performClick();
        Start.settle();
        assertTrue(restart.isShown());
        restart.performClick();
        Start.settle();

        awaitRequest("GET /media/recall-ard-" + now.id + ".mpd");
        assertEquals(Arrays.asList("live ard", "recall ard-" + now.id), WatchRoutes.of(server).watched);
        assertTrue(player.getWatchManager().getPlayable() instanceof RecallStream);
        StreamPlayer exo = (StreamPlayer) controls.getPresenter().getPlaybackController();
        Start.settleUntil(() -> Boolean.TRUE.equals(exo.isPlayWhenReady()) && exo.getContentPosition() >= 0);
        assertTrue("starts at the programme's start: " + exo.getContentPosition(),
                exo.getContentPosition() >= 0 && exo.getContentPosition() < 10_000);
        long before = exo.getContentPosition();
        controls.findViewById(R.id.playerControlsButtonForward).performClick();
        Start.settle();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint != null && hint.isShowing());
        assertEquals(activity.getString(R.string.selective_recall_ffwd),
                ((TextView) hint.findViewById(android.R.id.message)).getText().toString());
        assertTrue("not skipped: " + exo.getContentPosition(), exo.getContentPosition() < before + 10_000);
        hint.dismiss();

        View playPause = controls.findViewById(R.id.playerControlsButtonPlayPause);
        playPause.performClick();
        Start.settle();
        assertEquals(Boolean.FALSE, exo.isPlayWhenReady());
        assertEquals(activity.getString(R.string.ic_z_play), ((TextView) playPause).getText().toString());
        playPause.performClick();
        Start.settle();
        assertEquals(Boolean.TRUE, exo.isPlayWhenReady());

        controls.findViewById(R.id.playerControlsButtonLive).performClick();
        Start.settleUntil(() -> WatchRoutes.of(server).watched.size() == 3);
        assertEquals(Arrays.asList("live ard", "recall ard-" + now.id, "live ard"), WatchRoutes.of(server).watched);
        assertTrue(player.getWatchManager().getPlayable() instanceof LiveStream);
    }

    /**
     * Timeshift: with ard playing live, the play/pause button pauses it, which registers a
     * timeshift for the channel; the button then plays the channel on from the timeshift stream
     * that the server answers. The rewind button skips 30 s back, here to the start of the window.
     * Another channel picked then has no timeshift, so the timeshift check zaps to it live.
     */
    @Test
    public void pausedLiveChannelPlaysOnAsTimeshift() throws Exception {
        MobileActivity activity = Start.logIn("viewer@example.com", "secret");
        Start.openDrawerItem(activity, R.id.nav_channels);
        pickChannel(activity, "ard");
        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        StreamPlayer exo = (StreamPlayer) controls.getPresenter().getPlaybackController();
        Start.settleUntil(exo::isPlaying);
        MobilePlayerFragment player = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");

        activity.findViewById(R.id.fragment_vp_video).performClick();
        Start.settle();
        View playPause = controls.findViewById(R.id.playerControlsButtonPlayPause);
        playPause.performClick();
        Start.settleUntil(() -> player.getWatchManager().getPlayable() instanceof TimeshiftPlayable);
        assertTrue(server.requests.contains("POST /zapi/timeshift/register/ard"));
        assertEquals(Boolean.FALSE, exo.isPlayWhenReady());
        assertEquals(activity.getString(R.string.ic_z_play), ((TextView) playPause).getText().toString());

        playPause.performClick();
        Start.settle();
        awaitRequest("GET /media/timeshift-ard.mpd");
        assertTrue(server.requests.contains("POST /zapi/timeshift/watch/ard"));
        assertEquals(Arrays.asList("live ard", "timeshift ard"), WatchRoutes.of(server).watched);
        BaseStream playing = player.getWatchManager().getPlayable();
        assertTrue(playing instanceof TimeshiftPlayable);
        assertEquals(server.baseUrl() + "media/timeshift-ard.mpd?duration=60", playing.getStreamInfo().getUrl());
        Start.settleUntil(() -> Boolean.TRUE.equals(exo.isPlayWhenReady()) && exo.getContentPosition() >= 20_000);
        assertTrue("plays 25 s behind live: " + exo.getContentPosition(), exo.getContentPosition() >= 20_000);

        controls.findViewById(R.id.playerControlsButtonRewind).performClick();
        Start.settleUntil(() -> exo.getContentPosition() < 5_000);
        assertTrue("back at the window's start: " + exo.getContentPosition(), exo.getContentPosition() < 5_000);

        scrollToChannel(activity, "sport1");
        pickChannel(activity, "sport1");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // leave the timeshift
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the zap runs 200 ms later
        awaitRequest("POST /zapi/watch/live/sport1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the timeshift check runs every second
        Start.settle();
        playing = player.getWatchManager().getPlayable();
        assertEquals("sport1", playing == null ? null : playing.getMediaId());
    }

    /**
     * Zdf is youth-protected on the server, so its watch asks for the account's PIN; the
     * player shows the PIN entry, and the right PIN, typed in its four fields, plays the channel.
     */
    @Test
    public void youthProtectedChannelPlaysWithTheRightPin() throws Exception {
        MobileActivity activity = pickProtectedChannel();
        YouthPinProtectionView pin = pinView(activity);
        assertEquals(View.VISIBLE, pin.getVisibility());
        assertEquals(activity.getString(R.string.youth_pin_request),
                ((TextView) pin.findViewById(R.id.youth_pin_heading_text_view)).getText().toString());
        assertTrue(WatchRoutes.of(server).watched.isEmpty());

        enterPin(pin, WatchRoutes.of(server).pin(server.accounts.get("viewer@example.com")).pin);

        awaitRequest("GET /media/live-zdf.mpd");
        assertEquals(Arrays.asList("live zdf"), WatchRoutes.of(server).watched);
        BaseStream playing = ((MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player"))
                .getWatchManager().getPlayable();
        assertEquals("zdf", playing.getMediaId());
        assertEquals(View.GONE, pin.getVisibility());
    }

    /**
     * The youth PIN's error paths: each wrong PIN shows the tries the server has left, and the last one
     * locks the PIN, which hides the fields and shows the block with its time; nothing plays.
     */
    @Test
    public void wrongPinsShowTheTriesLeftAndThenLockThePin() throws Exception {
        MobileActivity activity = pickProtectedChannel();
        YouthPinProtectionView pin = pinView(activity);
        TextView hint = pin.findViewById(R.id.youth_pin_content_text_view);

        enterPin(pin, "0000");
        assertEquals(View.VISIBLE, pin.getVisibility());
        assertEquals(activity.getString(R.string.youth_pin_tries_left, WatchRoutes.PIN_ATTEMPTS - 1), hint.getText().toString());
        enterPin(pin, "0000");
        assertEquals(activity.getString(R.string.youth_pin_tries_left, 1), hint.getText().toString());
        enterPin(pin, "0000");

        assertEquals(View.VISIBLE, pin.getVisibility());
        assertEquals(View.GONE, pin.findViewById(R.id.youth_pin_input_fields).getVisibility());
        assertEquals(View.VISIBLE, pin.findViewById(R.id.youth_pin_input_blocked_views).getVisibility());
        assertEquals(activity.getString(R.string.youth_pin_blocked),
                ((TextView) pin.findViewById(R.id.youth_pin_heading_text_view)).getText().toString());
        String[] blocked = activity.getString(R.string.youth_pin_blocked_hint, "#").split("#");
        String shown = hint.getText().toString();
        assertTrue(shown, shown.startsWith(blocked[0]) && shown.endsWith(blocked[1]) && shown.contains(":"));
        assertTrue(WatchRoutes.of(server).watched.isEmpty());
        assertTrue(WatchRoutes.of(server).pin(server.accounts.get("viewer@example.com")).lockedUntil > 0);
    }

    /** Logs in and picks zdf, which the server holds youth-protected, from the channel list; returns the main screen. */
    private static MobileActivity pickProtectedChannel() throws Exception {
        MobileActivity activity = Start.logIn("viewer@example.com", "secret");
        Start.openDrawerItem(activity, R.id.nav_channels);
        scrollToChannel(activity, "zdf");
        pickChannel(activity, "zdf");
        return activity;
    }

    /** The player's PIN entry. */
    private static YouthPinProtectionView pinView(Activity activity) {
        return activity.findViewById(R.id.fragment_vp_controllers).findViewById(R.id.media_controller_youth_input);
    }

    /** Scrolls the channel list down to the channel's row, as a user does to reach it. */
    private static void scrollToChannel(Activity activity, String cid) {
        ExpandableListView list = activity.findViewById(R.id.channel_list);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                if (cid.equals(((ChannelData) list.getExpandableListAdapter().getChild(g, c)).getCid())) {
                    list.setSelectedChild(g, c, true);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Start.settle();
                    return;
                }
            }
        }
    }

    /** Types the PIN's digits in the PIN view's four fields and ends with the keyboard's done key. */
    private static void enterPin(YouthPinProtectionView view, String digits) {
        int[] fields = {R.id.youth_pin_input_field_1, R.id.youth_pin_input_field_2, R.id.youth_pin_input_field_3, R.id.youth_pin_input_field_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) view.findViewById(fields[i])).setText(digits.substring(i, i + 1));
        }
        ((EditText) view.findViewById(fields[3])).onEditorAction(EditorInfo.IME_ACTION_DONE);
        Start.settle();
    }

    /**
     * Gives the host the AAC decoder that a phone has (Robolectric's has none): the player lists
     * only the audio tracks that the device can play.
     */
    private static void addAacDecoder() {
        MediaCodecUtil.clearDecoderInfoCache(); // what an earlier class's player found, without this decoder
        MediaFormat aac = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 2);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.aac.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).build()).build());
    }

    /** Taps the channel's row in the channel list on the screen. */
    static void pickChannel(Activity activity, String cid) {
        ExpandableListView list = activity.findViewById(R.id.channel_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            int flat = list.getFirstVisiblePosition() + i;
            long packed = list.getExpandableListPosition(flat);
            if (ExpandableListView.getPackedPositionType(packed) == ExpandableListView.PACKED_POSITION_TYPE_CHILD
                    && cid.equals(((ChannelData) list.getExpandableListAdapter().getChild(
                    ExpandableListView.getPackedPositionGroup(packed), ExpandableListView.getPackedPositionChild(packed))).getCid())) {
                list.performItemClick(list.getChildAt(i), flat, list.getItemIdAtPosition(flat));
                Start.settle();
                return;
            }
        }
        throw new AssertionError("channel " + cid + " is not in the list on the screen");
    }

    /**
     * Drags a finger across the view from right to left and lets it go, as the screen reports it,
     * then lets the pager's scroll run its frames to rest (the host draws none by itself).
     */
    private static void swipeLeft(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        float from = at[0] + view.getWidth() * 0.9f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 8; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    from - view.getWidth() * 0.1f * i, y, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 90, MotionEvent.ACTION_UP,
                from - view.getWidth() * 0.8f, y, 0));
        View decor = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(new Canvas(frame));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the page's channel plays 250 ms after it settles
        Start.settle();
    }

    /** Waits a few seconds for the player's request to reach the server. */
    private void awaitRequest(String request) throws InterruptedException {
        for (int i = 0; i < 50 && !server.requests.contains(request); i++) {
            Thread.sleep(100);
        }
        assertTrue(request + " not in " + server.requests, server.requests.contains(request));
    }
}
