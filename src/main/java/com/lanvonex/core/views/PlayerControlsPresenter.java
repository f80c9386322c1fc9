/*
 * Drives the player controls for one channel. It tracks the current stream, program, timeshift and
 * playback controller, turns seek-bar offsets and skip commands into player positions, and pushes
 * progress, control state and stream info to a bound View2. The program is loaded asynchronously
 * whenever the stream changes, and a once-per-second position timer refreshes or replaces it when
 * playback runs past its end or before its start. A separate tick timer recomputes the position
 * every second and pushes it as progress. bindView must run before getScreen, since only bindView
 * creates the position timer that getScreen cancels.
 */
package com.lanvonex.core.views;

import android.os.Handler;
import android.os.Message;

import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.player.PlayerPresenter;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.StreamInfoViewState;
import com.lanvonex.core.component.player.StreamInfoViewStateFactory;
import com.lanvonex.core.component.recording.RecordingButtonView;
import com.lanvonex.core.component.timeshift.Timeshift;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.k.player.Player2;
import com.lanvonex.core.k.streams.LiveStream;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.provider.Clock;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.TickTimerTask;
import com.lanvonex.core.util.TimerFactory;
import com.lanvonex.core.util.Tracking;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements RecordingButtonView by forwarding to the bound view, and TickListener so the tick
 * timer's onTick can refresh the progress bar.
 */
public abstract class PlayerControlsPresenter<View extends PlayerControlsContract.View2> extends LifecyclePresenter<View> implements RecordingButtonView, TickTimerTask.TickListener {

    /**
     * Bound to the Looper of the thread that constructs the presenter; the position timer posts
     * its checks here and the tick task is given it too.
     */
    private final Handler handler = new WeakHandler(this);
    /**
     * Replaced rather than reused after each cancel, because a cancelled java.util.Timer cannot
     * schedule again.
     */
    private Timer seekTimer = new Timer();
    private final ProgramHelper recordingChecker;
    /**
     * Created by the factory in onError and cancelled in onSeek; null until bindView has run.
     */
    private Timer positionTimer;
    private final Clock timeProvider;
    private final TimerFactory timerFactory;
    private final StreamInfoViewStateFactory playerInfoComponent;
    private String channelId;
    /**
     * Each subscription field holds only the latest request of its kind, and the previous one is
     * disposed before subscribing again, so a stale result cannot overwrite a newer one.
     */
    private Disposable recordingDisposable;
    private Disposable nowProgramDisposable;
    private Disposable currentProgramDisposable;
    private Disposable streamProgramDisposable;
    /**
     * Non-daemon timer for the once-per-second ticks; startRecordingTimer creates a fresh one each
     * time for the same reason as seekTimer.
     */
    private Timer recordingTimer = new Timer(false);
    protected ChannelData channel;
    protected BaseStream stream;
    private ProgramBaseInfo program;
    private Timeshift timeshift;
    private Player2 playbackController;
    private final BaseViewControllerState viewControllerState;
    private final PlayerPresenter playerComponent;

    private final EpgRepository2 programRepository;
    private final SchedulerProvider ioScheduler;
    private final ObserveOnScheduler mainScheduler;

    protected String getChannelId() {
        return channelId;
    }

    /**
     * Disposes the subscriptions for the stream's program and for the saved program info, so their
     * callbacks no longer reach setProgram or the view.
     */
    @Override
    public void onDestroy2() {
        super.onDestroy2();

        if (recordingDisposable != null) {
            recordingDisposable.dispose();
        }

        if (streamProgramDisposable != null) {
            streamProgramDisposable.dispose();
        }
    }

    /**
     * Message 1 turns recording state off through setActive(false). Any message is dropped once
     * the presenter has been collected or while no playback controller is set.
     */
    private static class WeakHandler extends Handler {
        private final WeakReference<PlayerControlsPresenter> inner;

        WeakHandler(PlayerControlsPresenter host) {
            inner = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerControlsPresenter host = inner.get();
            if (host == null || host.playbackController == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    host.setActive(false);
            }
        }
    }

    public PlayerControlsPresenter(BaseViewControllerState viewControllerState,
                            ProgramHelper recordingChecker, Clock timeProvider, TimerFactory timerFactory, PlayerPresenter playerComponent, StreamInfoViewStateFactory playerInfoComponent, EpgRepository2 programRepository,
                            SchedulerProvider ioScheduler,
                            ObserveOnScheduler mainScheduler, String channelId) {
        this.viewControllerState = viewControllerState;
        this.recordingChecker = recordingChecker;
        this.timeProvider = timeProvider;
        this.timerFactory = timerFactory;
        this.playerComponent = playerComponent;
        this.playerInfoComponent = playerInfoComponent;
        this.programRepository = programRepository;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.channelId = channelId;
    }

    /**
     * Identity check: passing the same stream again triggers no reload, while a different one,
     * including null, runs onStreamChanged.
     */
    public void setStream(BaseStream stream) {
        if (this.stream == stream) {
            return;
        }

        this.stream = stream;
        onStreamChanged();
    }

    protected BaseStream getStream() {
        return stream;
    }

    public void setChannel(ChannelData channel) {
        this.channel = channel;
    }

    protected ChannelData getChannel() {
        return channel;
    }

    protected PlayerPresenter getPlayerComponent() {
        return playerComponent;
    }

    public void setTimeshift(Timeshift timeshift) {
        this.timeshift = timeshift;
    }

    protected Timeshift getTimeshift() {
        return timeshift;
    }

    protected abstract void resetSeekState();

    protected abstract Tracking.TrackingObject getTrackingObject();

    protected abstract int getRecordingStartOffset();

    protected abstract int getRecordingPadding();

    /**
     * Read only by shouldShowControls; setting it does not refresh the view by itself.
     */
    private boolean paused;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Starts the position timer, which checks every second whether the current program has ended or not yet started
     */
    private void onError() {
        if (positionTimer != null) {
            positionTimer.cancel();
        }

        positionTimer = timerFactory.createTimer(true);

        // Fires immediately and then every 1000 ms on the timer's thread. The check itself is
        // posted to the handler, so getPosition and the reloads run on the handler's thread.
        positionTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Copies the field once, so the null check and the later duration comparison see
                // the same program even if setProgram replaces it meanwhile.
                final ProgramBaseInfo programInfo = program;
                if (programInfo == null) {
                    return;
                }

                final BaseStream stream = getStream();

                // The check runs only for a timeshift stream whose watch request succeeded, or for
                // a live stream; other streams are never compared against the program's bounds.
                if (stream == null ||
                        (!(stream instanceof TimeshiftPlayable && getTimeshift().isWatchRequestSuccessful()) && !(stream instanceof LiveStream))) {
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        long position = getPosition();
                        // Example: a 3,600,000 ms program at position 3,600,400 loads the
                        // now-playing program; a position of -500 lies before the program start,
                        // so its info is refreshed instead.
                        if (position >= programInfo.getDuration().getMillis()) {
                            loadNowPlaying();
                        } else if (position < 0) {
                            refreshProgramInfo();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Needs positionTimer to exist, which holds only after bindView has called onError.
     */
    private void onSeek() {
        positionTimer.cancel();
    }

    /**
     * Should be called to refresh any information in program
     */
    protected void refreshProgramInfo() {
        // Only full ProgramInfo objects can be updated through the repository; base infos are left
        // as they are.
        if (!(program instanceof ProgramInfo)) {
            return;
        }

        if (currentProgramDisposable != null) {
            currentProgramDisposable.dispose();
        }

        // Runs the update on the IO scheduler and delivers on the main scheduler; errors are
        // ignored, so the old program stays in place.
        currentProgramDisposable = programRepository.updateProgramInfo((ProgramInfo) program)
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleProgram((ProgramInfo) o);
                    }

                    public void handleProgram(ProgramInfo program) {
                        setProgram(program);
                        // Called even though setProgram refreshes on change, so the stream info is
                        // rebuilt when the repository returns the same instance.
                        refreshControls();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        // no op
                    }
                });

    }

    /**
     * Should be called to reload nowplaying program info
     */
    protected void loadNowPlaying() {
        ChannelData channel = getChannel();
        if (channel == null) {
            return;
        }

        if (nowProgramDisposable != null) {
            nowProgramDisposable.dispose();
        }
        // Asks the repository for the program it considers current on the channel; the position
        // timer uses this once playback passes the old program's end.
        nowProgramDisposable = programRepository.getCurrentProgram(channel.getCid())
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleProgram((ProgramInfo) o);
                    }

                    public void handleProgram(ProgramInfo program) {
                        setProgram(program);
                        refreshControls();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        // no op
                    }
                });
    }

    /**
     * Sets the current program and refreshes the stream info
     *
     * @param program program to show information for
     */
    public void setProgram(ProgramBaseInfo program) {
        // Reference comparison, so an equal but distinct program object still replaces the field
        // and refreshes the view.
        if (this.program == program) {
            return;
        }

        this.program = program;

        PlayerControlsContract.View2 view = getView2();

        if (view != null) {
            view.showProgram(program);
        }

        this.refreshControls();
    }

    /**
     * Updates the state for player controls
     */
    public void updateControls() {
        PlayerControlsContract.View2 view = getView2();

        if (view == null) {
            return;
        }

        // The state is kept in viewControllerState as well as sent to the view.
        PlayerControlsViewState state = playerComponent.createPlayerControlsViewState(getStream(), getProgram(), playbackController, getChannel(), getTimeshift(), shouldShowControls(), viewControllerState.isCastActive(), viewControllerState.isLocalPlayback(), viewControllerState.isBuffering(), viewControllerState.isAdPlaying());
        viewControllerState.setPlayerControlsViewState(state);
        view.setPlayerControlsViewState(state);
    }

    public Player2 getPlaybackController() {
        return playbackController;
    }

    public void setPlaybackController(Player2 playbackController) {
        this.playbackController = playbackController;
    }

    protected Handler getHandler() {
        return handler;
    }

    public ProgramBaseInfo getProgram() {
        return program;
    }

    public ProgramHelper getRecordingChecker() {
        return recordingChecker;
    }

    /**
     * Override this can be used to not show the <code>Controls</code>
     *
     * @return <code>true</code> if the <code>Controls</code> should be shown <code>false</code> otherwise
     */
    protected boolean shouldShowControls() {
        // Controls show while dragging is enabled, while paused, or while only the title is
        // showing; any one of these is enough.
        return this.viewControllerState.isDraggingEnabled() ||
                this.paused ||
                this.viewControllerState.isShowingOnlyTitle();
    }

    protected long getDuration() {
        ProgramBaseInfo program = this.program;
        // A missing or non-positive program duration falls back to the controller's current
        // position. With no controller the value is -9223372036854775807, which makes seekByOffset
        // return early.
        org.joda.time.Duration duration = program != null ? program.getDuration() : null;

        if (duration != null && duration.getMillis() > 0) {
            return duration.getMillis();
        }

        final Player2 muxConfiguration = playbackController;
        return muxConfiguration != null ? muxConfiguration.getCurrentPosition() : -9223372036854775807L;
    }

    long getPosition() {
        BaseStream stream = getStream();

        // Positions are measured from the program start. For timeshift: live edge minus start,
        // plus the controller's getDuration value once the watch request succeeded, e.g.
        // 10,000,000 - 9,000,000 + 120,000 = 1,120,000. Live streams use now minus start;
        // otherwise the controller's value is used, and -1 when nothing can be measured.
        if (playbackController != null && stream instanceof TimeshiftPlayable && program != null) {
            long totalDuration = 0;
            if (getTimeshift().isWatchRequestSuccessful()) {
                totalDuration = playbackController.getDuration();
            }
            return getTimeshift().getLiveEdgeInMs() - program.getStartDateTime().getMillis() + totalDuration;
        } else if (stream instanceof LiveStream && this.program != null && this.program.getStartDateTime() != null) {
            return timeProvider.currentTimeMillis() - this.program.getStartDateTime().getMillis();
        } else if (playbackController != null) {
            return playbackController.getDuration();
        }

        return -1;
    }

    public boolean rewind() {
        PlayerControlsContract.View2 view = getView2();

        if (view == null || playbackController == null) {
            return false;
        }

        // Non-seekable players go through seekBack; seekable ones through pause.
        if (!playbackController.isSeekable()) {
            return seekBack();
        }

        return pause();
    }

    public boolean pause() {
        PlayerControlsContract.View2 view = getView2();

        if (view == null || playbackController == null) {
            return false;
        }

        BaseStream stream = getStream();

        // For a live stream the player is never paused here. If the stream is already paused and
        // not casting, the paused state is shown; otherwise a recording from the program start is
        // offered when recording is possible.
        if (stream instanceof LiveStream) {
            if (stream.isPaused() && !viewControllerState.isCastActive()) {
                view.showPaused();
                return true;
            }

            if (canRecordNow() || isRecordingAllowed()) {
                recordCurrent(false);
                return true;
            }

            return false;
        } else {
            // Any other stream is released rather than paused, and the call always reports
            // success.
            playbackController.release();
            return true;
        }
    }

    public boolean seekBack() {

        PlayerControlsContract.View2 view = getView2();

        // Only non-seekable controllers are handled here; seekable ones get false, which is why
        // rewind sends them to pause.
        if (view == null || playbackController == null || playbackController.isSeekable()) {
            return false;
        }

        BaseStream stream = getStream();
        // timeshift watch request not yet successful
        if (stream instanceof TimeshiftPlayable && !getTimeshift().isWatchRequestSuccessful()) {
            ChannelData channel = getChannel();
            if (channel == null) {
                return false;
            }

            // Until the timeshift watch request succeeds, a 25000 ms seek timer is shown with the
            // settings' registered-at seconds, and the player is not paused.
            view.showSeekTimer(channel.getCid(), getTrackingObject(), 25000L, getTimeshift().getSettings().getRegisteredAtInSec(), true);
            return true;
        }

        playbackController.pause();
        return true;
    }

    private void setControlsLocked(boolean isDragging) {
        this.viewControllerState.setDragging(isDragging);
    }

    protected void hideControlsHint() {
        PlayerControlsContract.View2 view = getView2();
        if (view != null) {
            view.showContentLoading();
        }
    }

    public boolean fastForward() {
        PlayerControlsContract.View2 view = getView2();

        if (view == null || playbackController == null) {
            return false;
        }

        BaseStream stream = getStream();
        // Timeshift streams seek 30 s back from the controller's getDuration value and report
        // false. Live streams open the record dialog aimed at the end. All other streams take the
        // onComplete path.
        if (stream instanceof TimeshiftPlayable) {
            skipBackClamped();
            return false;
        } else if (stream instanceof LiveStream) {
            if (canRecordNow() || isRecordingAllowed()) {
                recordCurrent(true);
            } else {
                return false;
            }
        } else {
            onComplete();
            resetSeekState();
            return true;
        }

        resetSeekState();

        return true;
    }

    private void onComplete() {
        // Goes through seekTo so the progress bar updates and invalid targets come back as -1.
        // Example: a value of 20000 gives -10000, which seekTo rejects, so the player does not
        // move.
        long backSkipPosition = playbackController.getDuration() - 30000;
        long backSkipTarget = seekTo(backSkipPosition);
        if (backSkipTarget != -1) {
            playbackController.seekTo(backSkipTarget);
        }
    }

    protected void skipBackClamped() {
        // Clamped at 0 directly instead of through seekTo: 20000 becomes 0, and the player seeks
        // to the start without a progress update.
        long skipBackPosition = playbackController.getDuration() - 30000;
        long clampedPosition = Math.max(skipBackPosition, 0);
        playbackController.seekTo(clampedPosition);
    }

    private void skipForward() {
        // timeshift case
        if (getStream() instanceof TimeshiftPlayable) {
            seekToLiveEdge();

        } else {
            // Adds one minute and lets seekTo validate the target before the player moves.
            long forwardSkipPosition = playbackController.getDuration() + 60000;
            long forwardSkipTarget = seekTo(forwardSkipPosition);
            if (forwardSkipTarget != -1) {
                playbackController.seekTo(forwardSkipTarget);
            }
        }
        resetSeekState();
    }

    /**
     * Only forwards to the subclass's setRecordingState; the handler's message 1 calls it with
     * false.
     */
    public final void setActive(boolean active) {
        setRecordingState(active);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // Starts the position timer as soon as a view is attached.
        this.onError();
    }

    @Override
    public void getScreen() {
        super.getScreen();
        // Stops the position timer. getScreen must follow bindView, because the timer only exists
        // after bindView.
        this.onSeek();
    }

    private void seekToLiveEdge() {
        PlayerControlsContract.View2 view = getView2();

        if (view == null) {
            return;
        }

        final long liveEdge = getTimeshift().getLiveEdgeInMs();

        if (getTimeshift().isWatchRequestSuccessful()) {
            long currentPosition = playbackController.getDuration();
            // Positions here are offsets from the live edge, so the furthest reachable point is
            // now minus the live edge. Example: with a live edge at now - 300,000, a current
            // position of 200,000 seeks to 260,000. At 280,000, the target of 340,000 is capped to
            // 300,000.
            long maxPosition = timeProvider.currentTimeMillis() - liveEdge;
            long forwardPosition = currentPosition + 60000;

            long seekToPoint = forwardPosition > maxPosition ? maxPosition : forwardPosition;
            playbackController.seekTo(seekToPoint);
        } else {
            ChannelData channel = getChannel();
            if (channel != null) {
                // Before the watch request succeeds, an 85000 ms seek timer is shown, with -1
                // where seekBack passes the registration seconds.
                view.showSeekTimer(channel.getCid(), getTrackingObject(), 85000L, -1, true);
            }
        }
    }

    /**
     * Computes a target and previews it without moving the player. It pushes a PlaybackProgress
     * and returns the ProgressData's seek target. It pushes null and returns -1 when the view,
     * controller, program or stream is missing, the position is negative, or the stream is neither
     * valid nor has a program start after 0. Callers pass the result to playbackController.seekTo
     * themselves.
     */
    protected long seekTo(long positionMs) {
        PlayerControlsContract.View2 view = getView2();
        if (view == null || playbackController == null) {
            pushProgress(null);
            return -1;
        }

        if (positionMs < 0 || program == null) {
            pushProgress(null);
            return -1;
        }

        BaseStream stream = getStream();
        if (stream == null) {
            pushProgress(null);
            return -1;
        }

        boolean streamHasProgramEnd = stream.isValid() || (program.getStartDateTime() != null && program.getStartDateTime().getMillis() > 0);
        if (!streamHasProgramEnd) {
            pushProgress(null);
            return -1;
        }

        ProgressData progressData;
        // TimeshiftPlayable is tested before LiveStream, so a stream of both kinds uses the
        // timeshift progress. Valid streams of neither type get the live progress.
        if (stream instanceof TimeshiftPlayable) {
            progressData = createTimeshiftProgress(positionMs);
        } else if (stream instanceof LiveStream) {
            progressData = createRecordingProgress(positionMs);
        } else if (stream.isValid()) {
            progressData = createLiveProgress(positionMs);
        } else {
            progressData = createStreamProgress(positionMs);
        }

        pushProgress(new PlaybackProgress(progressData.getStartTime(),
                progressData.getDuration(),
                progressData.getPosition(),
                progressData.getMaxPosition(),
                progressData.getPadding()));

        return progressData.getSeekTarget();
    }

    protected void pushProgress(PlaybackProgress progress) {
        PlayerControlsContract.View2 view = getView2();
        if (view == null) {
            return;
        }

        view.setProgress(progress);
    }

    private ProgressData createTimeshiftProgress(long position) {
        long pre = getStream().getStreamInfo().getPaddingInfo().getPre().getMillis();
        long post = getStream().getStreamInfo().getPaddingInfo().getPost().getMillis();
        long now = timeProvider.currentTimeMillis();
        long startTime = program.getStartDateTime().getMillis();

        // Keeps the position from passing now: with start 1,000,000, now 1,500,000 and position
        // 700,000, the position becomes 500,000, which equals the max.
        if (startTime + position > now) {
            position = now - startTime;
        }

        long max = timeProvider.currentTimeMillis() - program.getStartDateTime().getMillis();
        // The only builder that passes the live edge as the last argument; the others pass 0.
        return new ProgressData(program.getStartDateTime().getMillis(), getDuration(), position, max, pre, post, getTimeshift().getLiveEdgeInMs());
    }

    private ProgressData createRecordingProgress(long position) {
        long now = timeProvider.currentTimeMillis();

        // Same clamp to now as the timeshift case, and the clamped position is also used as the
        // maximum.
        if (program.getStartDateTime().getMillis() + position > now) {
            position = now - program.getStartDateTime().getMillis();
        }

        return new ProgressData(program.getStartDateTime().getMillis(), getDuration(), position, position, getStream().getStreamInfo().getPaddingInfo().getPre().getMillis(), getStream().getStreamInfo().getPaddingInfo().getPost().getMillis(), 0);
    }

    private ProgressData createLiveProgress(long position) {
        int bufferPos = 0;
        if (viewControllerState.isLocalPlayback()) {
            Player2 playbackController = this.playbackController;
            if (playbackController != null) {
                // During local playback the maximum is the larger of the position and the buffered
                // position, both cast to int; otherwise it stays 0.
                bufferPos = Math.max((int) position, (int) playbackController.getBufferedPosition());
            }
        }
        return new ProgressData(0, getDuration(), position, bufferPos, getStream().getStreamInfo().getPaddingInfo().getPre().getMillis(), getStream().getStreamInfo().getPaddingInfo().getPost().getMillis(), 0);
    }

    private ProgressData createStreamProgress(long position) {
        position = Math.max(position, 0);

        // latest allowed position is one minute before now
        long max = timeProvider.currentTimeMillis() - 60000L;
        StreamInfo streamInfo = getStream().getStreamInfo();
        long pre = streamInfo != null ? streamInfo.getPaddingInfo().getPre().getMillis() : 0;
        long post = streamInfo != null ? streamInfo.getPaddingInfo().getPost().getMillis() : 0;

        // Compares the program time reached after removing pre-padding with now minus one minute.
        // Example: now 10,000,000 (max 9,940,000), start 9,000,000, pre 300,000, position
        // 1,500,000. Then 9,000,000 + 1,200,000 exceeds the max, so the position becomes 9,940,000
        // + 300,000 - 9,000,000 = 1,240,000.
        boolean isAfterMax = program.getStartDateTime() != null && program.getStartDateTime().getMillis() + (position - pre) > max;
        position = isAfterMax ? (max + pre) - program.getStartDateTime().getMillis() : position;

        int bufferPos = 0;
        if (viewControllerState.isLocalPlayback()) {
            Player2 playbackController = this.playbackController;
            if (playbackController != null) {
                bufferPos = Math.max((int) position, (int) playbackController.getBufferedPosition());
            }
        }

        return new ProgressData(program.getStartDateTime().getMillis(), getDuration(), position, bufferPos, pre, post, 0);
    }

    public boolean onSeekForward() {
        BaseStream stream = getStream();
        if (stream == null) {
            return false;
        }

        // When the stream forbids forward seeking, the press is consumed by showing the seek hint
        // before the view or controller are checked. Live streams then return false without
        // seeking.
        if (!stream.getStreamInfo().isForwardSeekingAllowed()) {
            showSeekOverlay();
            return true;
        }

        PlayerControlsContract.View2 view = getView2();
        if (view == null || playbackController == null || stream instanceof LiveStream) {
            return false;
        }
        skipForward();
        return true;
    }

    @Override
    public void onTick() {
        // Previews the current position once per tick; the returned seek target is discarded, so
        // the player is not moved.
        long position = getPosition();
        seekTo(position);
    }

    protected void showSeekOverlay() {
        // Cancels any pending hide and starts a new Timer, because a cancelled Timer cannot
        // schedule again; the hint hides 3000 ms after the latest call.
        seekTimer.cancel();
        seekTimer = new Timer();

        TimerTask hideOverlay = new TimerTask() {
            @Override
            public void run() {
                if (getView2() != null) {
                    getView2().hideSeekHint();
                }
            }
        };
        seekTimer.schedule(hideOverlay, 3000);
        if (getView2() != null) {
            getView2().showSeekHint();
        }

    }

    void cancelSeekOverlay() {
        seekTimer.cancel();
    }

    public void cancelRecordingTimer() {
        recordingTimer.cancel();
    }

    public void keepControlsVisible() {
        setControlsLocked(true);
    }

    private long onPlaybackStateChanged(int offsetPercent) {
        BaseStream stream = getStream();
        StreamInfo streamInfo = stream != null ? stream.getStreamInfo() : null;
        long pre = streamInfo != null ? streamInfo.getPaddingInfo().getPre().getMillis() : 0;
        long post = streamInfo != null ? streamInfo.getPaddingInfo().getPost().getMillis() : 0;
        long duration = getDuration();
        // Maps a seek-bar value in 0..1000 onto the padded program span. Offset 500 with pre
        // 60,000, duration 3,600,000 and post 120,000 gives 500 * 3,780,000 / 1000 = 1,890,000 ms.
        // Missing stream info counts as zero padding.
        long seekTo = offsetPercent * (pre + duration + post) / 1000;
        return seekTo;
    }

    /**
     * @param offset Represents the seek position on the seek bar. Can contain values between 0 and 1000
     */
    void seekByOffset(int offset) {

        // Stops when no positive duration is known, including the negative value getDuration
        // returns without a controller.
        if (getDuration() <= 0) {
            return;
        }

        BaseStream stream = getStream();

        if (stream == null) {
            return;
        }

        if (stream instanceof TimeshiftPlayable) {
            seekTimeshift(offset);
            return;
        }

        // seekTo updates the progress bar first. The player only moves further down, and not at
        // all while dragging (isFinished) or when seekTo rejected the target.
        long success = seekTo(onPlaybackStateChanged(offset));

        if (isFinished() || success == -1) {
            return;
        }

        StreamInfo streamInfo = stream.getStreamInfo();
        // When forward seeking is not allowed, a target beyond the controller's getDuration value
        // is refused and the hint is shown.
        if (!streamInfo.isForwardSeekingAllowed() && success > getPlaybackController().getDuration()) {
            showSeekOverlay();
            return;
        }

        PlayerControlsContract.View2 view = getView2();

        // On a recordable live stream, a jump more than a minute behind the current position opens
        // the record dialog with the target as phase instead of seeking. Example: at position
        // 600,000, a target of 500,000 opens the dialog, while 550,000 seeks.
        if (view != null && stream instanceof LiveStream && success >= 0 && (isRecordingAllowed() || canRecordNow()) && success < getPosition() - 60000L) {
            view.showRecordDialog((ProgramInfo) program, getTrackingObject(), success, true, viewControllerState.isCastActive());
        } else {
            getPlaybackController().seekTo(success);
        }
    }

    private void seekTimeshift(int offset) {
        // Nothing happens until the watch request succeeds.
        if (getTimeshift().isWatchRequestSuccessful()) {
            getPlaybackController().seekTo(calculateTimeshiftPosition(offset));
        }
    }

    private long calculateTimeshiftPosition(int offset) {
        final long livePos = getTimeshift().getLiveEdgeInMs();
        final long newSeekTo;
        long currentTimePosition = timeProvider.currentTimeMillis();
        // Turns the offset into an absolute time, clamps it between the live edge and now, then
        // returns it relative to the live edge. Example: start 1,000,000 plus an offset result of
        // 200,000 gives 1,200,000. With a live edge of 1,500,000 it is raised to 1,500,000, and
        // the seek target is 0.
        long muxConfigurationPosition = onPlaybackStateChanged(offset) + getProgram().getStartDateTime().getMillis();

        // check of the new position is possible at all
        if (muxConfigurationPosition < livePos) {
            // before the timeshift start
            muxConfigurationPosition = livePos;
        } else if (muxConfigurationPosition > currentTimePosition) {
            // after now
            muxConfigurationPosition = currentTimePosition;
        }

        // offset with livePosition
        newSeekTo = muxConfigurationPosition - livePos;
        return newSeekTo;
    }

    public void seekRelative(int offset) {
        // Only previews: seekTo pushes progress, but the returned target is not handed to the
        // player.
        seekTo(onPlaybackStateChanged(offset));
    }

    public void seekAndUpdate(int offset) {
        // Dragging is cleared first, because seekByOffset stops after the preview while isFinished
        // reports dragging; the tick timer is restarted afterwards.
        setControlsLocked(false);
        seekByOffset(offset);
        startRecordingTimer();
    }

    public void refreshAll() {
        // Rebuilds both the controls state and the stream info from the current fields.
        this.updateControls();
        this.refreshControls();
    }

    protected void refreshControls() {
        updatePlayerState(getChannel(), getProgram());
    }

    protected void updatePlayerState(ChannelData channel, ProgramBaseInfo programInfo) {
        PlayerControlsContract.View2 view = getView2();

        if (view == null) {
            return;
        }

        // Without a program the view gets the factory's empty stream info and no save is started.
        if (programInfo == null) {
            view.setPlayerControlStreamInfoViewState(playerInfoComponent.createEmptyViewState());
            return;
        }

        // For a full ProgramInfo with a channel, the program is saved through the repository and
        // the title is set from the returned info once it arrives on the main scheduler. The
        // stream info below is built without waiting for it.
        if (programInfo instanceof ProgramInfo && channel != null) {
            if (streamProgramDisposable != null) {
                streamProgramDisposable.dispose();
            }

            streamProgramDisposable = programRepository.saveProgramInfo((ProgramInfo) programInfo)
                    .subscribeOn(ioScheduler.getIoScheduler())
                    .observeOn(mainScheduler.getMainScheduler())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleProgram((ProgramInfo) o);
                        }

                        public void handleProgram(ProgramInfo info) {
                            showTitle(info);
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable e) {
                            // no op
                        }
                    });
        }

        // When only the title is showing, the start offset is -1 and getRecordingPadding is used;
        // otherwise getRecordingStartOffset is used with padding 0.
        StreamInfoViewState state = playerInfoComponent.createViewState(channel,
                programInfo,
                viewControllerState.isAdPlaying(),
                viewControllerState.isLocalPlayback(),
                null,
                null,
                false,
                viewControllerState.isShowingOnlyTitle() ? -1 : getRecordingStartOffset(),
                viewControllerState.isShowingOnlyTitle() ? getRecordingPadding() : 0);

        view.setPlayerControlStreamInfoViewState(state);
    }

    private void showTitle(ProgramInfo program) {
        if (getView2() != null && program.getTitle() != null) {
            getView2().setTitle(program.getTitle());
        }
    }

    protected void recordCurrent(boolean toEnd) {
        PlayerControlsContract.View2 view = getView2();

        if (view == null) {
            return;
        }

        ChannelData channel = getChannel();

        // Needs a view, a channel and a program with a start time; the dialog only opens for a
        // non-negative offset.
        if (program == null || program.getStartDateTime() == null || channel == null) {
            return;
        }

        long phase = calculateRecordingOffset(toEnd);

        if (phase >= 0) {
            view.showRecordDialog((ProgramInfo) program, getTrackingObject(), phase, toEnd, viewControllerState.isCastActive());
        }
    }

    protected long calculateRecordingOffset(boolean jumpToEnd) {
        // Offset into the program, set back one minute, or 90 s when jumping to the end. Example:
        // a program that started 600,000 ms ago with jumpToEnd gives 600,000 - 90,000 = 510,000.
        // Within the first minute the result is negative, and recordCurrent shows nothing.
        long delayMs = 60000;
        long programDelayMs = jumpToEnd ? 30000 : 0;

        long delta = delayMs + programDelayMs;

        long programStart = program.getStartDateTime().getMillis();
        long now = timeProvider.currentTimeMillis();

        return now - programStart + -delta;
    }

    protected boolean canRecordNow() {
        // Compares the exact class, so a subclass of ProgramInfo is not recordable here;
        // isRecordingAllowed applies the same rule.
        if (program == null || program.getClass() != ProgramInfo.class) {
            return false;
        }

        ChannelData channel = getChannel();

        if (channel == null) {
            return false;
        }

        return recordingChecker.canRecall(channel, (ProgramInfo) program);
    }

    protected boolean isRecordingAllowed() {
        if (this.program == null || program.getClass() != ProgramInfo.class) {
            return false;
        }

        return recordingChecker.isSelectiveRecallable((ProgramInfo) program);
    }

    protected void startRecordingTimer() {
        // Requires a program, no ad playing and a controller. The old timer is cancelled before
        // the stream checks, so a null stream, or a non-seekable controller on a stream that is
        // neither live nor timeshift, leaves no ticks running.
        if (program == null || viewControllerState.isAdPlaying() || playbackController == null) {
            return;
        }
        cancelRecordingTimer();
        BaseStream stream = getStream();
        if (playbackController != null && !playbackController.isSeekable()
                && !(stream instanceof LiveStream) && !(stream instanceof TimeshiftPlayable)) {
            return;
        }

        if (stream == null) {
            return;
        }

        // Ticks start after 1000 ms and repeat every 1000 ms; the task is given this presenter as
        // listener together with the handler.
        TickTimerTask tickTimerTask = new TickTimerTask(this, handler);
        recordingTimer = new Timer(false);
        recordingTimer.scheduleAtFixedRate(tickTimerTask, 1000, 1000);
    }

    public void showControls() {
        // Only sets the title-only flag; the view is not refreshed here.
        this.viewControllerState.setShowingOnlyTitle(true);
    }

    /**
     * Should be called as soon as a stream changes, so we can update everything relating to it
     */
    protected void onStreamChanged() {
        // Castable streams clear the view's state first. Then the overlay is hidden, the program
        // for the new stream is requested, and the controls and tick timer are rebuilt for it.
        if (stream != null && stream.isCastable()) {
            if (getView2() != null) {
                getView2().clearState();
            }
        }
        viewControllerState.setOverlayVisible(false);
        observeRecordingState();
        updateControls();
        startRecordingTimer();
    }

    protected void observeRecordingState() {
        BaseStream stream = getStream();
        if (stream == null) {
            return;
        }

        if (recordingDisposable != null) {
            recordingDisposable.dispose();
        }

        // The stream decides how its program is loaded for channelId. Each result goes to
        // setProgram, which refreshes the view only when the program object changes.
        recordingDisposable = stream.loadProgram(programRepository, channelId)
                .subscribeOn(ioScheduler.getIoScheduler())
                .observeOn(mainScheduler.getMainScheduler())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleProgramBase((ProgramBaseInfo) o);
                    }

                    public void handleProgramBase(ProgramBaseInfo programBaseInfo) {
                        setProgram(programBaseInfo);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        //no op
                    }
                });
    }

    public abstract void onContentChanged();

    protected abstract void setRecordingState(boolean recording);

    public BaseViewControllerState getPlayerState() {
        return viewControllerState;
    }

    @Override
    public void setRecordingButtonVisibility(int visibility) {
        PlayerControlsContract.View2 view = getView2();
        if (view != null) {
            view.setRecordingButtonVisibility(visibility);
        }
    }

    @Override
    public void setRecordingButtonIconFont(int iconRes) {
        PlayerControlsContract.View2 view = getView2();
        if (view != null) {
            view.setRecordingButtonIconFont(iconRes);
        }
    }

    @Override
    public void setRecordingButtonColor(int colorType) {
        PlayerControlsContract.View2 view = getView2();
        if (view != null) {
            view.setRecordingButtonColor(colorType);
        }
    }

    @Override
    public void setRecordingButtonText(int textRes) {
    }

    @Override
    public boolean isFinished() {
        // Reports the dragging flag, which seekByOffset uses to stop after previewing.
        return viewControllerState.isDragging();
    }

    @Override
    public boolean isReady() {
        return viewControllerState.isShowing();
    }
}
