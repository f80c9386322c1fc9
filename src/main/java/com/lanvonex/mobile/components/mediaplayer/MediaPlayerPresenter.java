/*
 * Drives the mobile player controls: it reacts to PlayerListener callbacks, key events and button
 * clicks, writes flags into a shared PlayerControlsState, and pushes the result to two views, the
 * base class's getView() and a second view set through setView. Delayed work is scheduled as
 * handler message 1, posted by createRecordingProgress and removed by cancelHideTimer and
 * setRecordingState. hideDelayMs is the delay for that message. It is set to 3000 by
 * onContentReady, onPlaybackEnded and local routes, and to 0 by onPlaybackStarted and non-local
 * routes. rescheduleHide posts nothing when the delay is 0 or isAdPlaying is true. Callbacks that
 * arrive while a view is null skip that view's updates without error.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.bbv.player.R;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.player.PlayerPresenter;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.player.PlaybackController;
import com.lanvonex.core.k.player.Player2;
import com.lanvonex.core.k.player.PlayerListener;
import com.lanvonex.core.k.streams.LiveStream;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.provider.BroadcastHelper;
import com.lanvonex.core.provider.Clock;
import com.lanvonex.core.provider.ColorFormatter;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.TimerFactory;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.PlaybackProgress;
import com.lanvonex.core.views.PlayerControlsPresenter;
import com.lanvonex.mobile.cast.CastSessionState;
import com.lanvonex.mobile.components.bottomsheet.MediaTrackSelectionContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class MediaPlayerPresenter extends PlayerControlsPresenter<MediaControllerContract.MediaControllerView2>
        implements PlayerListener {
    /**
     * Used only by getRecordingStartOffset to resolve a color.
     */
    private final ColorFormatter resourceProvider;
    private final BroadcastHelper eventBroadcaster;
    /**
     * A sheet is requested from this provider each time showAudioTrackDialog passes its
     * track-count check.
     */
    private final Provider<MediaTrackSelectionContract> bottomSheetProvider;
    private final PlayerControlsState controlsState;
    /**
     * Consulted only by isLocalPlaybackAvailable.
     */
    private final CastSessionState castManager;
    /**
     * Second view, null until setView; every use checks it for null first.
     */
    private VideoControllerListener view2;
    /**
     * Delay in ms for message 1. rescheduleHide treats 0 as "post nothing", while onReady posts
     * with whatever value is held.
     */
    private long hideDelayMs = 3000L;
    /**
     * Compared by reference in setPowerGuide to skip repeated updates.
     */
    private PowerGuide powerGuide;

    public MediaPlayerPresenter(PlayerControlsState controlsState, BroadcastHelper eventBroadcaster,
                                ProgramHelper programHelper, Clock clock, TimerFactory timerFactory,
                                Provider<MediaTrackSelectionContract> bottomSheetProvider,
                                PlayerPresenter playerComponent, StreamInfoViewStateFactory streamInfoViewStateFactory,
                                ColorFormatter resourceProvider, CastSessionState castManager,
                                EpgRepository2 epgRepository, SchedulerProvider schedulerProvider,
                                ObserveOnScheduler mainScheduler, String channelId) {
        // The same controlsState reference goes to the base class and to this field, so flags
        // written here are the ones the base presenter reads.
        super(controlsState, programHelper, clock, timerFactory, playerComponent, streamInfoViewStateFactory,
                epgRepository, schedulerProvider, mainScheduler, channelId);
        this.controlsState = controlsState;
        this.eventBroadcaster = eventBroadcaster;
        this.bottomSheetProvider = bottomSheetProvider;
        this.castManager = castManager;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Reports isAdPlaying; updateRecordingButton relies on it to force the recording button to
     * GONE.
     */
    public boolean skipForward() {
        return controlsState.isAdPlaying();
    }

    public CharSequence seekToLiveEdge() {
        return controlsState.getTitle();
    }

    /**
     * Private wrappers over the showingOnlyTitle flag, used by onVisibilityToggled.
     */
    private boolean isPreviouslyVisible() {
        return controlsState.isShowingOnlyTitle();
    }

    private void setAdShowing(boolean value) {
        controlsState.setShowingOnlyTitle(value);
    }

    /**
     * True after showAdBanner marks the controls as showing, false again after setRecordingState
     * clears it.
     */
    @Override
    public boolean isReady() {
        return controlsState.isShowing();
    }

    /**
     * Writes the flag that isOverlayVisible and controlsState.isCastActive read back.
     */
    public void setControlsLocked(boolean locked) {
        controlsState.setOverlayVisible2(locked);
    }

    public boolean isOverlayVisible() {
        return controlsState.isCastActive();
    }

    /**
     * Refreshes the view state after storing, so the new image reaches view2.
     */
    private void applyImageUrl(String imageUrl) {
        controlsState.setImageUrl(imageUrl);
        updateViewState();
    }

    void setControlsTitle(CharSequence title) {
        controlsState.setTitle(title);
    }

    @Override
    protected void setRecordingState(boolean visible) {
        // A request with visible false is ignored while buffering or dragging. Passing true skips
        // only this guard and still hides if the later checks pass.
        if (!visible && (controlsState.isBuffering() || controlsState.isDraggingEnabled())) {
            return;
        }
        // The controls are kept while the route is CAST.
        if (PlaybackController.Route.CAST.equals(controlsState.getPlaybackLocation())) {
            return;
        }
        MediaControllerContract.MediaControllerView2 view = getView();
        if (controlsState.isAdPlaying()) {
            return;
        }
        if (view != null) {
            view.hideSpinner();
        }
        // Removing message 1 first prevents an already queued delayed call from running after this
        // state change.
        getHandler().removeMessages(1);
        cancelRecordingTimer();
        controlsState.setShowing(false);
    }

    @Override
    protected Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.mobilePlayerScreen;
    }

    void setView(VideoControllerListener view) {
        view2 = view;
    }

    public void setGraphValues(List<Float> values) {
        showGraph(values);
    }

    /**
     * Converts cue positions to fractions of the duration. Example: a duration of 1 800 000 ms
     * gives 1800 s, so a cue at 900 becomes 0.5. When view2 is missing or the duration is not
     * positive, nothing is sent and any previous cues stay.
     */
    public void showGraph(List<Float> values) {
        if (view2 == null) {
            return;
        }

        float durationTotalSeconds = getDuration() / 1000;
        if (durationTotalSeconds <= 0) {
            return;
        }
        if (values != null && !values.isEmpty()) {
            List<Float> normalized = new ArrayList<>();
            for (Float f : values) {
                normalized.add(f / durationTotalSeconds);
            }
            view2.setPinProtectionView(new NormalizedAdCues(normalized));
        } else {
            NormalizedAdCues rawAdCues = new NormalizedAdCues(values);
            view2.setPinProtectionView(rawAdCues);
        }
    }

    /**
     * Returns false with no view, so the event is left unconsumed. With no player, the view alone
     * decides.
     */
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        MediaControllerContract.MediaControllerView2 view = getView();
        if (view == null) {
            return false;
        }
        Player2 player = getPlaybackController();

        if (player == null) {
            return view.onKeyEvent(keyEvent);
        }

        int keyCode = keyEvent.getKeyCode();
        // down is true only for the first ACTION_DOWN. Transport keys therefore act once per press
        // but are still consumed on key-up and on repeats.
        final boolean down = keyEvent.getRepeatCount() == 0 && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_SPACE:
                if (down) {
                    rewind();
                    restartHideTimer();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (down && player.isSeekable()) {
                    player.release();
                    restartHideTimer();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (down && !player.isSeekable()) {
                    player.pause();
                    restartHideTimer();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (down && player.isSeekable()) {
                    player.release();
                    restartHideTimer();
                }
                return true;
            // Volume keys go straight to the view and do not restart the timer.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                return view.onKeyEvent(keyEvent);
            // Back and Menu deactivate on the first press and are always consumed.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                if (down) {
                    setActive(false);
                }
                return true;
            // Any other key counts as interaction and restarts the countdown before the view
            // handles it.
            default:
                restartHideTimer();
                return view.onKeyEvent(keyEvent);
        }
    }

    void updatePlaybackState(boolean isPlaying) {
        MediaControllerContract.MediaControllerView2 view = getView();
        if (view != null) {
            // The stable layout is used only when isPlaying is true and view2 reports not playing.
            // Every other case, including a null view2, goes immersive.
            if (isPlaying && view2 != null && !view2.isPlaying()) {
                view.setStableLayout();
            } else {
                view.enterImmersiveMode();
            }
        }

        if (!controlsState.isAdPlaying()) {
            setActive(false);
        }

        refreshAll();
    }

    /**
     * setControlsVisible(true) also sets the buffering flag, which makes a later
     * setRecordingState(false) return early.
     */
    void onAdStarted() {
        showAdBanner();
        controlsState.setAdPlaying(true);
        setControlsVisible(true);
    }

    /**
     * Idempotent. Without a view, showing stays false, so a later call can still show the spinner.
     */
    private void showAdBanner() {
        if (controlsState.isShowing()) {
            return;
        }
        MediaControllerContract.MediaControllerView2 view = getView();
        if (view == null) {
            return;
        }
        controlsState.setShowing(true);
        view.showSpinner();
    }

    /**
     * hideDelayMs is zeroed last. Later rescheduleHide calls then post nothing until
     * onContentReady or onPlaybackEnded restores 3000.
     */
    public void onPlaybackStarted() {
        controlsState.setAdPlaying(true);
        controlsState.setOverlayVisible(false);
        cancelHideTimer();
        MediaControllerContract.MediaControllerView2 view = getView();
        setControlsVisible(false);
        if (view != null) {
            view.onPlaybackChanged();
            view.hideControls();
        }
        refreshAll();
        hideDelayMs = 0;
    }

    public void onContentReady() {
        controlsState.setAdPlaying(false);
        controlsState.setOverlayVisible(false);
        MediaControllerContract.MediaControllerView2 view = getView();
        if (view != null) {
            view.onPlaybackChanged();
        }
        // The delay must be restored before restartHideTimer, or rescheduleHide would still see 0
        // and post nothing.
        hideDelayMs = 3000L;
        restartHideTimer();
    }

    public void onPlaybackEnded() {
        controlsState.setAdPlaying(false);
        controlsState.setOverlayVisible(false);
        hideDelayMs = 3000L;
        restartHideTimer();
        MediaControllerContract.MediaControllerView2 view = getView();
        if (view != null) {
            view.showControls();
        }
    }

    /**
     * The route is stored first because refreshControls2 and updateViewState read isLocalPlayback
     * and the route.
     */
    void setRoute(PlaybackController.Route route) {
        controlsState.setPlaybackLocation(route);
        refreshControls2();
        updateViewState();
        // A local route only restores the delay without posting. Any other route cancels the
        // pending message, zeroes the delay and starts the recording timer.
        if (controlsState.isLocalPlayback()) {
            hideDelayMs = 3000L;
        } else {
            getHandler().removeMessages(1);
            hideDelayMs = 0L;
            startRecordingTimer();
        }
    }

    void onViewHidden() {
        cancelRecordingTimer();
    }

    @Override
    public void onReady() {
        // The controls are hidden before anything else. The refresh and the scheduling below run
        // only when isAdPlaying is false.
        setControlsVisible(false);
        if (!controlsState.isAdPlaying()) {
            refreshControls2();
            onTick();
            restartHideTimer();
            startRecordingTimer();
            updateLocalPlayback();
            // This posts message 1 directly, next to the one rescheduleHide may already have
            // posted. cancelHideTimer removes both.
            if (controlsState.isLocalPlayback()) {
                createRecordingProgress(hideDelayMs);
            }
        }
        if (view2 != null) {
            view2.onPlaybackStarted();
        }
    }

    @Override
    public void onPaused() {
        setControlsVisible(false);
        startRecordingTimer();
        updateLocalPlayback();
        onTick();
        // Runs the same refresh sequence as restartHideTimer, including rescheduling message 1
        // with hideDelayMs.
        createTimeshiftProgress(0L);
        if (view2 != null) {
            view2.onPlaybackPaused();
        }
    }

    /**
     * Every state change drops keep-screen-on and hides view2's buffering indicator.
     * Keep-screen-on is set again only in onReady, onPaused, onBuffering and onPreparing.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        startRecordingTimer();
        if (getView() != null) {
            getView().disableKeepScreenOn();
        }
        if (view2 != null) {
            view2.hideBuffering();
        }
    }

    @Override
    public void onFinished() {
        setControlsVisible(false);
        if (getView() != null) {
            getView().disableKeepScreenOn();
        }
        // The buffering indicator is shown only while isAdPlaying is false.
        if (view2 != null && !controlsState.isAdPlaying()) {
            view2.showBuffering();
        }
    }

    /**
     * Shares its body with onPreparing: show the controls, keep the screen on when local, then
     * refresh unless an ad is flagged.
     */
    @Override
    public void onBuffering() {
        setControlsVisible(true);
        updateLocalPlayback();
        onResumeFromBackground();
    }

    @Override
    public void onPreparing() {
        setControlsVisible(true);
        updateLocalPlayback();
        onResumeFromBackground();
    }

    private void updateLocalPlayback() {
        // Keep-screen-on needs a view, the LOCAL route and a cast manager that is not idle.
        if (getView() != null && isLocalPlaybackAvailable()) {
            getView().enableKeepScreenOn();
        }
    }

    @Override
    public void onFailed() {
        MediaControllerContract.MediaControllerView2 view = getView();
        if (view != null) {
            view.disableKeepScreenOn();
        }
        // resetPlayback runs between the two view calls, so view2 shows its controls before the
        // error appears.
        resetPlayback();
        if (view != null) {
            view.showError();
        }
    }

    private void resetPlayback() {
        hideControlsHint();
        VideoControllerListener view = view2;
        if (view != null) {
            view.showControls();
        }
    }

    @Override
    public void onStopped() {
        MediaControllerContract.MediaControllerView2 view = getView();
        if (view != null) {
            view.disableKeepScreenOn();
        }
    }

    @Override
    protected void pushProgress(PlaybackProgress progress) {
        // Calls the base class first, then mirrors the same progress object to view2.
        super.pushProgress(progress);
        if (view2 == null) {
            return;
        }
        view2.setOverlayView(progress);
    }

    public void onActionButtonClicked() {
        BaseStream stream = getStream();
        // Live and timeshift streams open the program dialog; any other stream seeks past its
        // pre-padding.
        if (stream instanceof LiveStream || stream instanceof TimeshiftPlayable) {
            showProgramDetails();
        } else {
            seekPastPadding();
        }
    }

    private void showProgramDetails() {
        MediaControllerContract.MediaControllerView2 view = getView();
        if (view == null) {
            return;
        }
        // The dialog needs a program whose start passes isStartingSoon, plus either canRecall or
        // isSelectiveRecallable. Otherwise nothing happens.
        if (getProgram() == null || !getRecordingChecker().isStartingSoon(getProgram().getStartDateTime())) {
            return;
        }
        boolean canRecall = getRecordingChecker().canRecall(channel, (ProgramInfo) getProgram());
        boolean isSelectivelyRecallable = getRecordingChecker().isSelectiveRecallable((ProgramInfo) getProgram());
        if (!canRecall && !isSelectivelyRecallable) {
            return;
        }
        view.showRecordDialog((ProgramInfo) getProgram(), getTrackingObject(), -1L,
                true, controlsState.isCastActive());
    }

    private void seekPastPadding() {
        Player2 player = getPlaybackController();
        if (player == null || stream == null) {
            return;
        }
        final StreamInfo streamInfo = stream.getStreamInfo();
        // Pre-padding counts only when its whole seconds exceed 0, so padding under one second
        // becomes offset 0. Example: 90 s of padding gives 90000 ms before conversion by seekTo.
        long startOffset = streamInfo.getPaddingInfo().getPre().getStandardSeconds() > 0 ? streamInfo.getPaddingInfo().getPre().getMillis() : 0;
        long startTarget = seekTo(startOffset);
        // A result of -1 from seekTo leaves the position unchanged.
        if (startTarget != -1) {
            player.seekTo(startTarget);
        }
        if (!player.isSeekable()) {
            player.pause();
        }
    }

    public void showAudioTrackDialog() {
        MediaControllerContract.MediaControllerView2 view = getView();
        if (view == null) {
            return;
        }
        // seekTimeshift returns an empty list without a player, so the size checks below cannot
        // hit null.
        List<MediaTrack> audioTracks = seekTimeshift(1);
        List<MediaTrack> textTracks = seekTimeshift(3);
        // The sheet opens only with at least two type-1 tracks or any type-3 track. Example: one
        // audio track and no text tracks returns here.
        if (audioTracks.size() < 2 && textTracks.size() == 0) {
            return;
        }
        MediaTrackSelectionContract bottomSheet = bottomSheetProvider.get();
        bottomSheet.setTracks(audioTracks, textTracks, new Function2<Integer, Integer, Unit>() {
            @Override
            public Unit invoke(Integer type, Integer order) {
                onAudioTrackSelected(type, order);
                return null;
            }
        });
    }

    /**
     * Expects getPlaybackController() to be non-null.
     */
    void onAudioTrackSelected(int type, int order) {
        Player2 playbackController = getPlaybackController();
        boolean isUpdated = playbackController.selectTrack(type, order);
        // The broadcast goes out only when selectTrack reports a change.
        if (!isUpdated) {
            return;
        }
        eventBroadcaster.sendBroadcast(new Intent("com.lanvonex.player.service.event.AUDIO_TRACK_CHANGED"));
        switch (type) {
            case 1: {
                List<MediaTrack> tracks = playbackController.getTracks(1);
                // The view is told the order only when it indexes an existing type-1 track. Other
                // types only broadcast.
                if (tracks != null && tracks.size() > order) {
                    MediaControllerContract.MediaControllerView2 view = getView();
                    if (view != null) {
                        view.showSeekOffset(order);
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    public void onViewPaused() {
        VideoControllerListener view = view2;
        if (view != null) {
            view.hideControls();
        }
    }

    public void onControlsDismissed() {
        resetPlayback();
        if (getView() != null) {
            getView().onPlaybackChanged();
        }
    }

    /**
     * Supplies the base class with the resolved video_info_background_mobile color.
     */
    @Override
    protected int getRecordingStartOffset() {
        return resourceProvider.getColor(R.color.video_info_background_mobile);
    }

    public void onChannelChanged(ChannelData channelData, ProgramBaseInfo program) {
        if (getView() != null) {
            // setOverlayVisible writes the flag that isDraggingEnabled returns, so this blocks
            // setRecordingState(false) until it is cleared.
            controlsState.setOverlayVisible(true);
            updatePlayerState(channelData, program);
            controlsState.setShowingOnlyTitle(true);
            showAdBanner();
        }
        // The new source goes to view2 only during local playback, even when getView() is null.
        if (view2 != null && controlsState.isLocalPlayback()) {
            view2.setStreamSource(channelData);
        }
    }

    /**
     * True if the view, the stream or its media id is missing; openProgramDetail does nothing
     * then.
     */
    private boolean hasNoContent() {
        return getView() == null || getStream() == null || getStream().getMediaId() == null;
    }

    public void openProgramDetail() {
        if (hasNoContent()) {
            return;
        }
        getView().showRecordingConfirm(stream.getMediaId(), Tracking.Screen.mobilePlayerScreen, isOverlayVisible());
    }

    /**
     * The flag is stored before the view check, so it holds even when no view is attached yet.
     */
    void setControlsVisible(boolean visible) {
        controlsState.setBuffering(visible);
        MediaControllerContract.MediaControllerView2 view = getView();
        if (view == null) {
            return;
        }
        view.setControlsVisible(visible);
        refreshControls();
    }

    @Override
    protected void resetSeekState() {
        restartHideTimer();
    }

    private void restartHideTimer() {
        createTimeshiftProgress(hideDelayMs);
    }

    /**
     * Does nothing while view2 reports buffering, so the countdown is not restarted during
     * buffering.
     */
    private void createTimeshiftProgress(long delayMs) {
        if (getView() == null || view2 == null || view2.isBuffering()) {
            return;
        }
        refreshAll();
        showAdBanner();
        onTick();
        refreshControls2();
        updateViewState();
        updateControls();
        startRecordingTimer();
        // Runs last so the countdown starts only after all the refreshes above.
        rescheduleHide();
    }

    /**
     * Cancels first so repeated interactions restart the countdown instead of stacking. Example:
     * taps at 0 s and 2 s with 3000 ms post message 1 once, due at 5 s.
     */
    private void rescheduleHide() {
        cancelHideTimer();
        if (hideDelayMs == 0 || controlsState.isAdPlaying()) {
            return;
        }
        createRecordingProgress(hideDelayMs);
    }

    /**
     * removeMessages drops every queued message 1, including extras posted by onReady.
     */
    private void cancelHideTimer() {
        getHandler().removeMessages(1);
    }

    @Override
    public void updateControls() {
        super.updateControls();
        updateViewState();
        updateRecordingButton();
    }

    private void refreshControls2() {
        if (getView() == null) {
            return;
        }
        refreshControls();
    }

    private void updateViewState() {
        if (getView() == null) {
            return;
        }
        BaseStream stream = getStream();
        if (view2 == null || stream == null) {
            return;
        }
        // Rebuilds the whole controls view state from the stream, program, player, channel,
        // timeshift and five controlsState flags. It needs both views and a stream.
        view2.setPlayerListener(getPlayerComponent().createPlayerControlsViewState(
                stream, getProgram(), getPlaybackController(),
                getChannel(), getTimeshift(), controlsState.isDraggingEnabled(),
                controlsState.isCastActive(), controlsState.isLocalPlayback(),
                controlsState.isBuffering(), controlsState.isAdPlaying()));
    }

    @Override
    public void refreshAll() {
        super.refreshAll();
        loadDetailImage();
    }

    private void loadDetailImage() {
        ProgramBaseInfo program = getProgram();
        // A missing program or channel id clears the image. Each branch goes through
        // applyImageUrl, so the view state is rebuilt every time.
        if (program == null || getChannelId() == null) {
            applyImageUrl(null);
            return;
        }

        // Requests the 480x270 variant; a null or empty result clears the image.
        String imageUrl = program.getDetailImageUrl(getChannelId(), "480x270");

        if (imageUrl == null || imageUrl.isEmpty()) {
            applyImageUrl(null);
        } else {
            applyImageUrl(imageUrl);
        }
    }

    @Override
    public void onContentChanged() {
        updateControls();
    }

    private List<MediaTrack> seekTimeshift(int type) {
        return getPlaybackController() != null ? getPlaybackController().getTracks(type) : new ArrayList<>();
    }

    public void onViewStarted() {
        VideoControllerListener view = view2;
        if (view != null) {
            view.release();
        }
    }

    void onControlsInteracted() {
        restartHideTimer();
    }

    @Override
    protected int getRecordingPadding() {
        return R.drawable.mobile_player_background_overlay;
    }

    @Override
    protected void refreshProgramInfo() {
        super.refreshProgramInfo();
        // View state is rebuilt here only for non-local playback; view2 is paused either way.
        if (!controlsState.isLocalPlayback()) {
            updateViewState();
        }
        if (view2 != null) {
            view2.pause();
        }
    }

    @Override
    protected void loadNowPlaying() {
        super.loadNowPlaying();
        // Same rule as refreshProgramInfo, but view2 resumes afterwards.
        if (!controlsState.isLocalPlayback()) {
            updateViewState();
        }
        if (view2 != null) {
            view2.resume();
        }
    }

    void onVisibilityToggled() {
        // The title-only flag is read before it is cleared. A fully showing overlay is then
        // hidden, subject to setRecordingState's guards. Otherwise resetSeekState shows it through
        // showAdBanner and restarts the countdown.
        boolean previouslyVisible = isPreviouslyVisible();
        setAdShowing(false);
        refreshAll();
        if (isReady() && !previouslyVisible) {
            setRecordingState(false);
        } else {
            resetSeekState();
        }
    }

    /**
     * Reads the buffering flag that setControlsVisible writes.
     */
    public boolean isAdPlaybackPending() {
        return controlsState.isBuffering();
    }

    private boolean isLocalPlaybackAvailable() {
        return controlsState != null && PlaybackController.Route.LOCAL.equals(controlsState.getPlaybackLocation())
                && !castManager.isCastIdle();
    }

    private void onResumeFromBackground() {
        if (!controlsState.isAdPlaying()) {
            startRecordingTimer();
            onTick();
            createTimeshiftProgress(0L);
        }
    }

    private void updateRecordingButton() {
        MediaControllerContract.MediaControllerView2 view = getView();
        if (view == null) {
            return;
        }
        // The stored visibility is kept while the button is forced to GONE, so it returns once
        // shouldShowControls and isAdPlaying are both false.
        if (shouldShowControls() || skipForward()) {
            view.setRecordingButtonVisibility(View.GONE);
        } else {
            view.setRecordingButtonVisibility(controlsState.getRecordingButtonVisibility());
        }
    }

    @Override
    public void setRecordingButtonVisibility(int visibility) {
        controlsState.setRecordingButtonVisibility(visibility);
        updateRecordingButton();
    }

    private void createRecordingProgress(long delay) {
        Message message = getHandler().obtainMessage(1);
        getHandler().sendMessageDelayed(message, delay);
    }

    public boolean tryResumePlayback() {
        if (getView() == null || getPlaybackController() == null) {
            return false;
        } else {
            hideControlsHint();
            return true;
        }
    }

    /**
     * The base seek runs, then the pending message 1 is removed. seekAndUpdate posts it again
     * through rescheduleHide.
     */
    @Override
    public void seekRelative(int offset) {
        super.seekRelative(offset);
        cancelHideTimer();
    }

    @Override
    public void seekAndUpdate(int offset) {
        super.seekAndUpdate(offset);
        rescheduleHide();
    }

    @Override
    public void setStream(BaseStream stream) {
        super.setStream(stream);
        // Clears the cues, but showGraph skips this when view2 is null or the duration is not
        // positive.
        setGraphValues(Collections.emptyList());
    }

    public void setPowerGuide(PowerGuide powerGuide) {
        // Reference comparison: passing the same instance again does not call onStreamChanged.
        if (this.powerGuide == powerGuide) {
            return;
        }
        this.powerGuide = powerGuide;
        onStreamChanged();
    }

    public void onPowerGuideUpdated(PowerGuide powerGuide) {
        setPowerGuide(powerGuide);
        // Runs even when setPowerGuide found the same instance, as long as a stream is set.
        if (getStream() != null) {
            observeRecordingState();
            setActive(!getPlayerState().isLocalPlayback());
            resetSeekState();
        }
    }

    public void onRewindClicked() {
        MediaControllerContract.MediaControllerView2 view = getView();
        if (view == null) {
            return;
        }

        BaseStream stream = getStream();
        if (stream instanceof LiveStream) {
            // A paused live stream shows the paused view unless isCastActive is true. Otherwise
            // the player is released, but only when canRecordNow or isRecordingAllowed holds.
            if (stream.isPaused() && !controlsState.isCastActive()) {
                view.showPaused();
            } else if (canRecordNow() || isRecordingAllowed()) {
                setTimeshiftPaused(false);
            }
        } else {
            Player2 player = getPlaybackController();
            if (player != null) {
                player.release();
            }
        }
    }

    public void onLiveButtonClicked() {
        // Live streams go through recordCurrent(true); others call the base seekBack.
        if (stream instanceof LiveStream) {
            setTimeshiftPaused(true);
        } else {
            super.seekBack();
        }
    }

    public void onFastForwardClicked() {
        if (getView() == null) {
            return;
        }
        BaseStream stream = getStream();
        // TimeshiftPlayable is checked before LiveStream, so a stream that is both takes the
        // timeshift branch.
        if (stream instanceof TimeshiftPlayable) {
            skipBackClamped();
        } else if (stream instanceof LiveStream) {
            if (canRecordNow() || isRecordingAllowed()) {
                setTimeshiftPaused(true);
                resetSeekState();
            }
        } else {
            Player2 player = getPlaybackController();
            if (player == null) {
                return;
            }
            // Jumps to 30 000 ms before the end.
            long skipTarget = seekTo(player.getDuration() - 30000L);
            // Example: a duration of 600000 ms requests 570000. A -1 from seekTo leaves the
            // position unchanged, and resetSeekState still runs.
            if (skipTarget != -1) {
                player.seekTo(skipTarget);
            }
            resetSeekState();
        }
    }

    /**
     * The false branch needs a non-null playback controller.
     */
    private void setTimeshiftPaused(boolean paused) {
        if (!paused) {
            getPlaybackController().release();
        } else {
            super.recordCurrent(true);
        }
    }
}
