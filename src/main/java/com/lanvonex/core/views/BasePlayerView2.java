/*
 * Hosts a player screen as an abstract ConstraintLayout whose subclasses supply the controller
 * view, channel lookup and playback actions, while most calls here are forwarded to a
 * WatchViewPresenter and its WatchManager. Playback callbacks drive a continuous-recall timer:
 * starting or resuming while a live stream plays looks up how long the current show still runs and
 * schedules the timer, while pausing, going idle, stopping, failing or being interrupted cancels
 * it. onPlayerMenu chains the current recall show to the next recallable program off the main
 * thread, then switches to that program or to live. The injected fields must be set through their
 * setters before these paths run, because each accessor throws when its field is unset.
 */
package com.lanvonex.core.views;

import android.content.Context;
import android.media.AudioManager;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.Toast;

import com.lanvonex.core.CloseListener;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.component.recording.RecordingPresenter;
import com.lanvonex.core.component.timeshift.Timeshift;
import com.lanvonex.core.component.timeshift.TimeshiftSettings;
import com.lanvonex.core.di.component.MobileComponent;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.model.Channel;
import com.lanvonex.core.model.PaddingInfo;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.watchintent.WatchIntent;
import com.lanvonex.core.player.BaseStream;
import com.lanvonex.core.player.PlaybackControls;
import com.lanvonex.core.k.player.Player2;
import com.lanvonex.core.k.player.StreamingListener;
import com.lanvonex.core.k.streams.LiveStream;
import com.lanvonex.core.k.streams.RecallStream;
import com.lanvonex.core.k.streams.RecordingPlayable;
import com.lanvonex.core.k.streams.TimeshiftPlayable;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ProgramHelper;
import com.lanvonex.core.util.Tracking;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.joda.time.DateTime;
import org.joda.time.Duration;

public abstract class BasePlayerView2 extends ConstraintLayout implements AudioManager.OnAudioFocusChangeListener, StreamingListener, WatchManager.TimeshiftCallback, DelayedRunner.Callback, BasePlayerView.PlayerViewListener, PlayerControls.PlayerControlsListener {
    /**
     * Subscription for the show-end duration lookup in isCastControllerHidden; the previous one is
     * disposed before each new lookup so only the latest result can schedule the timer.
     */
    private Disposable durationDisposable;
    protected EpgRepository2 epgRepository;
    private CloseListener openShopListener;
    /**
     * Subscription for the next-recallable lookup in onPlayerMenu; disposed on each new menu call
     * so an older, slower lookup cannot switch the stream after a newer one has started.
     */
    private Disposable recallDisposable;
    protected PlaybackControls lanvonexPlayerControl;
    protected ProgramHelper programInfoHelper;
    /**
     * Calls onDelayElapsed after the delay set in isCastControllerHidden; cancelled by the pause,
     * idle, stop, failure and interruption callbacks and by stopRecallTimer.
     */
    protected DelayedRunner continuousRecallTimer;
    public SchedulerProvider subscribeOnScheduler;
    public ObserveOnScheduler observeOnScheduler;
    /**
     * Central collaborator: the player, navigator and WatchManager are all read through it, and
     * every read throws if it was never set.
     */
    public WatchViewPresenter playerViewPresenter;

    /**
     * Default-argument entry: bit 0x2 of the mask replaces set with null and bit 0x4 replaces n
     * with 0, so the two-argument constructor's mask 4 keeps the attribute set and forces a
     * default style of 0.
     */
    public /* synthetic */ BasePlayerView2(final Context context, final AttributeSet set, final int n, final int n2) {
        this(context, (n2 & 0x2) != 0x0 ? (AttributeSet)null : set, (n2 & 0x4) != 0x0 ? 0 : n);
    }

    public BasePlayerView2(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Returns the repository or throws an uninitialized-property exception when setEpgRepository
     * has not run; the other accessors written this way behave the same for their own fields.
     */
    protected final EpgRepository2 getEpgRepository() {
        final EpgRepository2 epgRepository = this.epgRepository;
        if (epgRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgRepository");
        }
        return epgRepository;
    }

    protected final void setEpgRepository(final EpgRepository2 epgRepository) {
        // Rejects null, so once set the field cannot go back to unset.
        Intrinsics.checkParameterIsNotNull(epgRepository, "<set-?>");
        this.epgRepository = epgRepository;
    }

    protected final PlaybackControls getLanvonexPlayerControl() {
        final PlaybackControls lanvonexPlayerControl = this.lanvonexPlayerControl;
        if (lanvonexPlayerControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lanvonexPlayerControl");
        }
        return lanvonexPlayerControl;
    }

    protected final void setLanvonexPlayerControl(final PlaybackControls lanvonexPlayerControl) {
        Intrinsics.checkParameterIsNotNull(lanvonexPlayerControl, "<set-?>");
        this.lanvonexPlayerControl = lanvonexPlayerControl;
    }

    protected final ProgramHelper getProgramInfoHelper() {
        final ProgramHelper programInfoHelper = this.programInfoHelper;
        if (programInfoHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("programInfoHelper");
        }
        return programInfoHelper;
    }

    protected final void setProgramInfoHelper(final ProgramHelper programInfoHelper) {
        Intrinsics.checkParameterIsNotNull(programInfoHelper, "<set-?>");
        this.programInfoHelper = programInfoHelper;
    }

    protected final DelayedRunner getContinuousRecallTimer() {
        final DelayedRunner continuousRecallTimer = this.continuousRecallTimer;
        if (continuousRecallTimer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("continuousRecallTimer");
        }
        return continuousRecallTimer;
    }

    protected final void setContinuousRecallTimer(final DelayedRunner continuousRecallTimer) {
        Intrinsics.checkParameterIsNotNull(continuousRecallTimer, "<set-?>");
        this.continuousRecallTimer = continuousRecallTimer;
    }

    public final SchedulerProvider getSubscribeOnScheduler() {
        final SchedulerProvider subscribeOnScheduler = this.subscribeOnScheduler;
        if (subscribeOnScheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscribeOnScheduler");
        }
        return subscribeOnScheduler;
    }

    public final void setSubscribeOnScheduler(final SchedulerProvider subscribeOnScheduler) {
        Intrinsics.checkParameterIsNotNull(subscribeOnScheduler, "<set-?>");
        this.subscribeOnScheduler = subscribeOnScheduler;
    }

    public final ObserveOnScheduler getObserveOnScheduler() {
        final ObserveOnScheduler observeOnScheduler = this.observeOnScheduler;
        if (observeOnScheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("observeOnScheduler");
        }
        return observeOnScheduler;
    }

    public final void setObserveOnScheduler(final ObserveOnScheduler observeOnScheduler) {
        Intrinsics.checkParameterIsNotNull(observeOnScheduler, "<set-?>");
        this.observeOnScheduler = observeOnScheduler;
    }

    public final WatchViewPresenter getPlayerViewPresenter() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        return playerViewPresenter;
    }

    public final void setPlayerViewPresenter(final WatchViewPresenter playerViewPresenter) {
        Intrinsics.checkParameterIsNotNull(playerViewPresenter, "<set-?>");
        this.playerViewPresenter = playerViewPresenter;
    }

    /**
     * Unlike the other fields, this listener has no unset check and may be null.
     */
    public final CloseListener getOpenShopListener() {
        return this.openShopListener;
    }

    public final void setOpenShopListener(final CloseListener openShopListener) {
        this.openShopListener = openShopListener;
    }

    /**
     * May return null when the presenter holds no player; getCurrentShowTimeInTimeshiftInMillis
     * treats that as a duration of 0 and the duration helpers fall back to Duration.ZERO.
     */
    protected final Player2 getPlayerControl() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        return playerViewPresenter.getPlayerControl();
    }

    /**
     * Read from the presenter each time, so setPlayerWatchListener changes what every later
     * navigation call uses; the result may be null, which onPlayerMenu checks before navigating.
     */
    public final PlaybackNavigator getPlayerWatchListener() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        return playerViewPresenter.getNavigator();
    }

    public final void setPlayerWatchListener(final PlaybackNavigator navigator) {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        playerViewPresenter.setNavigator(navigator);
    }

    public final WatchManager getWatchManager() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        return playerViewPresenter.getWatchManager();
    }

    @Override
    public void onTimeshiftHdToSdSwitch() {
        // The duration argument 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.getContext(), com.bbv.player.R.string.timeshift_hd_to_sd_switch, 0).show();
    }

    @Override
    public void onTimeshiftRegistrationError() {
        // Shares its message with onTimeshiftRegistrationFailed, so the user sees the same text
        // for both callbacks.
        Toast.makeText(this.getContext(), com.bbv.player.R.string.timeshift_registration_error, 0).show();
    }

    /**
     * Called by continuousRecallTimer once the delay scheduled in isCastControllerHidden expires;
     * here it only hides the loading indicator.
     */
    @Override
    public void onDelayElapsed() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        playerViewPresenter.hideLoading();
    }

    public abstract void handleWatchIntent(final WatchIntent p0);

    public abstract void inject(final MobileComponent p0);

    public abstract void pausePlayback();

    /**
     * Used by onAudioFocusChange to lower, mute or restore audio; throws if the playback controls
     * were never set.
     */
    public final void setStreamVolume(final float volume) {
        final PlaybackControls lanvonexPlayerControl = this.lanvonexPlayerControl;
        if (lanvonexPlayerControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lanvonexPlayerControl");
        }
        lanvonexPlayerControl.setVolume(volume);
    }

    public abstract void showZapiError(final ZapiException p0);

    public abstract void stopPlayback();

    @Override
    public void refreshControls() {
        // Treats a refresh request like a tap on the controls of the subclass's controller view.
        this.getVideoControllerView().onControlsTapped();
    }

    /**
     * Moves from a recall stream to the program after it; any other playable, or none, goes
     * straight to onPlayerUnavailable. For a recall, getCurrentShow yields the stream's own
     * ProgramInfo, the flatMap stores its cid and asks the EPG for the next recallable program,
     * and the result chooses live or program playback on the main thread.
     */
    @Override
    public void onPlayerMenu() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        if (!(playerViewPresenter.getWatchManager().getPlayable() instanceof RecallStream)) {
            this.onPlayerUnavailable();
            return;
        }
        // Holds the cid of the current show so the error path can fall back to live.
        final Ref.ObjectRef<String> cidRef = new Ref.ObjectRef<>();
        cidRef.element = (String) null;

        // Dispose the previous lookup first so repeated menu presses leave only one pending
        // switch.
        final Disposable recallDisposable = this.recallDisposable;
        if (recallDisposable != null) {
            recallDisposable.dispose();
        }

        // The chain is cold: neither getCurrentShow's result nor the repository call is consumed
        // until subscribe below.
        final Single nextShow = this.getCurrentShow().flatMap((Function) new Function() {
            @Override
            public Object apply(final Object o) {
                return this.fetchNextShow((ProgramInfo) o);
            }

            public final Single fetchNextShow(final ProgramInfo programInfo) {
                Intrinsics.checkParameterIsNotNull(programInfo, "it");
                // Stored before the repository call, so a failure in findRecallableProgram can
                // still fall back to this channel's live stream; a failure in getCurrentShow
                // leaves it null.
                cidRef.element = programInfo.getCid();
                return BasePlayerView2.this.getEpgRepository().findRecallableProgram(programInfo);
            }
        });
        final SchedulerProvider subscribeOnScheduler = this.subscribeOnScheduler;
        if (subscribeOnScheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscribeOnScheduler");
        }
        // EPG work is subscribed on the IO scheduler and results are observed on the main
        // scheduler, because the callbacks navigate and touch views.
        final Single subscribed = nextShow.subscribeOn(subscribeOnScheduler.getIoScheduler());
        final ObserveOnScheduler observeOnScheduler = this.observeOnScheduler;
        if (observeOnScheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("observeOnScheduler");
        }
        final Disposable subscribe = subscribed.observeOn(observeOnScheduler.getMainScheduler()).subscribe((Consumer) new Consumer() {
            @Override
            public void accept(final Object o) {
                this.handleNextRecallable((ProgramInfo) o);
            }

            public final void handleNextRecallable(final ProgramInfo programInfo) {
                Intrinsics.checkExpressionValueIsNotNull(programInfo, "nextRecallable");
                final DateTime startDateTime = programInfo.getStartDateTime();
                Intrinsics.checkExpressionValueIsNotNull(startDateTime, "nextRecallable.startDateTime");
                // A next program that has not started yet cannot be recalled, so the viewer goes
                // to that program's channel live; one that started already is played as a program.
                // Example: at 20:10 a next show starting 20:15 goes live, while one that started
                // at 20:05 is played.
                if (startDateTime.isAfterNow()) {
                    final PlaybackNavigator playerWatchListener = BasePlayerView2.this.getPlayerWatchListener();
                    // No navigator means the switch is silently skipped; onPlayerUnavailable is
                    // not called on the success path.
                    if (playerWatchListener != null) {
                        final String cid = programInfo.getCid();
                        Intrinsics.checkExpressionValueIsNotNull(cid, "nextRecallable.cid");
                        final Tracking.TrackingObject continuousRecallScreen = Tracking.Screen.continuousRecallScreen;
                        Intrinsics.checkExpressionValueIsNotNull(continuousRecallScreen, "Tracking.Screen.ContinuousRecall");
                        PlaybackNavigator.DefaultImpls.playLive$default(playerWatchListener, cid, continuousRecallScreen, false, true, false, 16, null);
                    }
                }
                else {
                    final PlaybackNavigator playerWatchListener = BasePlayerView2.this.getPlayerWatchListener();
                    if (playerWatchListener != null) {
                        final Tracking.TrackingObject continuousRecallScreen = Tracking.Screen.continuousRecallScreen;
                        Intrinsics.checkExpressionValueIsNotNull(continuousRecallScreen, "Tracking.Screen.ContinuousRecall");
                        PlaybackNavigator.DefaultImpls.playProgram$default(playerWatchListener, programInfo, continuousRecallScreen, -1, true, false, false, false, 96, null);
                    }
                }
            }
        }, (Consumer) new Consumer() {
            @Override
            public void accept(final Object o) {
                this.handleError((Throwable) o);
            }

            // Falls back to live on the stored cid when both the cid and a navigator exist;
            // otherwise, for example when getCurrentShow failed before a cid was stored, the
            // subclass's onPlayerUnavailable runs.
            public final void handleError(final Throwable t) {
                final String cid = (String) cidRef.element;
                if (cid != null) {
                    final PlaybackNavigator playerWatchListener = BasePlayerView2.this.getPlayerWatchListener();
                    Unit result;
                    if (playerWatchListener != null) {
                        final Tracking.TrackingObject continuousRecallScreen = Tracking.Screen.continuousRecallScreen;
                        Intrinsics.checkExpressionValueIsNotNull(continuousRecallScreen, "Tracking.Screen.ContinuousRecall");
                        PlaybackNavigator.DefaultImpls.playLive$default(playerWatchListener, cid, continuousRecallScreen, true, false, false, 24, null);
                        result = Unit.INSTANCE;
                    }
                    else {
                        result = null;
                    }
                    // A non-null result means the live fallback ran, so onPlayerUnavailable is
                    // skipped.
                    if (result != null) {
                        return;
                    }
                }
                BasePlayerView2.this.onPlayerUnavailable();
                Unit unit = Unit.INSTANCE;
            }
        });
        // Kept so the next onPlayerMenu call can dispose it.
        this.recallDisposable = subscribe;
    }

    protected abstract void onPlayerUnavailable();

    /**
     * Start and resume both go through isCastControllerHidden, which cancels and then reschedules
     * the continuous-recall timer.
     */
    @Override
    public void onPlaybackStarted() {
        this.isCastControllerHidden();
    }

    public abstract RecordingPresenter getRecordingPresenter();

    /**
     * Returns the timeshift manager's live edge plus the player's getDuration value, or the live
     * edge alone when the watch request did not succeed; a missing player adds 0. Example: a live
     * edge of 1,000,000 ms and a player value of 30,000 ms give 1,030,000 ms after a successful
     * request and 1,000,000 ms otherwise. getTimeshiftProgramInfo and durationForTimeshift pass
     * this value to getProgramAt.
     */
    protected final long getCurrentShowTimeInTimeshiftInMillis() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        final Timeshift timeshiftManager = playerViewPresenter.getWatchManager().getTimeshiftManager();
        Intrinsics.checkExpressionValueIsNotNull(timeshiftManager, "timeshift");
        final long liveEdgeInMs = timeshiftManager.getLiveEdgeInMs();
        final WatchViewPresenter playerViewPresenter2 = this.playerViewPresenter;
        if (playerViewPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        final Player2 playerControl = playerViewPresenter2.getPlayerControl();
        long duration;
        if (playerControl != null) {
            duration = playerControl.getDuration();
        }
        else {
            duration = 0L;
        }
        if (timeshiftManager.isWatchRequestSuccessful()) {
            return liveEdgeInMs + duration;
        }
        return liveEdgeInMs;
    }

    /**
     * Maps the current playable to the ProgramInfo being shown: live asks the EPG for the
     * channel's current program, timeshift for the program at the timeshift position, recall
     * reuses the stream's own info and a recording is converted. An unknown type or no playable
     * yields an error Single rather than throwing, so callers handle it in their error consumer.
     */
    public final Single<ProgramInfo> getCurrentShow() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        final BaseStream playable = playerViewPresenter.getWatchManager().getPlayable();
        Single<ProgramInfo> currentShow;
        if (playable != null) {
            if (playable instanceof LiveStream) {
                currentShow = this.getLiveProgramInfo();
            }
            else if (playable instanceof TimeshiftPlayable) {
                currentShow = this.getTimeshiftProgramInfo();
            }
            else if (playable instanceof RecallStream) {
                // Recall needs no lookup because the stream already carries its program, which
                // lets onPlayerMenu read the cid without an EPG round trip.
                currentShow = Single.just(((RecallStream)playable).getProgramInfo());
                Intrinsics.checkExpressionValueIsNotNull(currentShow, "Single.just(playable.programInfo)");
            }
            else if (playable instanceof RecordingPlayable) {
                currentShow = this.getRecordingAsProgramInfo();
            }
            else {
                currentShow = Single.error((Throwable)new Exception("unknown streamContent type!"));
                Intrinsics.checkExpressionValueIsNotNull(currentShow, "Single.error(Exception(\"\u2026wn streamContent type!\"))");
            }
        }
        else {
            currentShow = Single.error((Throwable)new Exception("no streamContent available!"));
            Intrinsics.checkExpressionValueIsNotNull(currentShow, "Single.error(Exception(\"\u2026reamContent available!\"))");
        }
        return currentShow;
    }

    /**
     * Hands the new player instance to the presenter so later getPlayerControl calls return it.
     */
    @Override
    public void onPlayerChanged(final Player2 player2) {
        Intrinsics.checkParameterIsNotNull(player2, "playerControl");
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        playerViewPresenter.replacePlayerControl(player2);
    }

    @Override
    public void onPlaybackResumed() {
        this.isCastControllerHidden();
    }

    /**
     * Each stop-like callback here and below cancels the continuous-recall timer so it does not
     * fire for a show that is no longer playing.
     */
    @Override
    public void onPlaybackPaused() {
        this.onDismissed();
    }

    @Override
    public void setPlayerIdle(final int n) {
        this.onDismissed();
    }

    @Override
    public void onPlaybackStopped() {
        this.onDismissed();
    }

    /**
     * Besides cancelling the timer, a failure hides the loading indicator directly.
     */
    @Override
    public void onPlaybackFailed() {
        this.onDismissed();
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        playerViewPresenter.hideLoading();
    }

    @Override
    public void onPlaybackInterrupted() {
        this.onDismissed();
    }

    /**
     * Only cancels the timer; shared by the stop-like callbacks and by isCastControllerHidden
     * before it reschedules.
     */
    private final void onDismissed() {
        final DelayedRunner continuousRecallTimer = this.continuousRecallTimer;
        if (continuousRecallTimer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("continuousRecallTimer");
        }
        continuousRecallTimer.cancel();
    }

    /**
     * Cancels any pending timer, then, only while the presenter reports a live stream playing,
     * looks up the time left in the current show and schedules continuousRecallTimer to call
     * onDelayElapsed after it. Errors from the lookup go to IgnoreErrorConsumer, so a failed
     * lookup leaves the timer cancelled.
     */
    private final void isCastControllerHidden() {
        this.onDismissed();
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        if (playerViewPresenter.isLiveStreamPlaying()) {
            // Dispose the earlier lookup so a stale duration cannot schedule the timer after a
            // newer start or resume.
            final Disposable durationDisposable = this.durationDisposable;
            if (durationDisposable != null) {
                durationDisposable.dispose();
            }
            final Single<Duration> durationTillShowEnd = this.getDurationTillShowEnd();
            final SchedulerProvider subscribeOnScheduler = this.subscribeOnScheduler;
            if (subscribeOnScheduler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subscribeOnScheduler");
            }
            final Single<Duration> subscribed = durationTillShowEnd.subscribeOn(subscribeOnScheduler.getIoScheduler());
            final ObserveOnScheduler observeOnScheduler = this.observeOnScheduler;
            if (observeOnScheduler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("observeOnScheduler");
            }
            final Disposable subscribe = subscribed.observeOn(observeOnScheduler.getMainScheduler()).subscribe((Consumer) new Consumer() {
                @Override
                public void accept(final Object o) {
                    this.handleDuration((Duration) o);
                }

                public final void handleDuration(final Duration duration) {
                    // The timer is given this view as its callback, which is how onDelayElapsed
                    // gets called.
                    BasePlayerView2.this.getContinuousRecallTimer().scheduleAt(duration, (DelayedRunner.Callback)BasePlayerView2.this);
                }
            }, (Consumer<Throwable>) IgnoreErrorConsumer.INSTANCE);
            this.durationDisposable = subscribe;
        }
    }

    /**
     * Clears the PIN-required or locked state before giving the controller view the new playable,
     * so the new stream starts unlocked in the view.
     */
    public void onPlayerChanged(final BaseStream baseStream) {
        Intrinsics.checkParameterIsNotNull(baseStream, "playable");
        final BasePlayerView<?> videoControllerView = this.getVideoControllerView();
        videoControllerView.setPinRequiredOrLocked(false);
        videoControllerView.setPlayable(baseStream);
    }

    protected abstract ChannelData findChannel(final String p0);

    protected abstract ChannelData getCurrentChannel();

    /**
     * Returns whatever power guide the repository currently holds; throws if the repository was
     * never set.
     */
    protected final PowerGuide getPowerGuide() {
        final EpgRepository2 epgRepository = this.epgRepository;
        if (epgRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgRepository");
        }
        return epgRepository.getCurrentPowerGuide();
    }

    protected abstract BasePlayerView<?> getVideoControllerView();

    /**
     * Forwards new timeshift settings to the presenter.
     */
    @Override
    public void onPlayerChanged(final TimeshiftSettings timeshiftSettings) {
        Intrinsics.checkParameterIsNotNull(timeshiftSettings, "settings");
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        playerViewPresenter.applyTimeshiftSettings(timeshiftSettings);
    }

    @Override
    public void onTimeshiftRegistrationFailed() {
        Toast.makeText(this.getContext(), com.bbv.player.R.string.timeshift_registration_error, 0).show();
    }

    /**
     * Refreshes the controller view from the WatchManager's current playable: its player config as
     * channel data first, then the playable itself.
     */
    @Override
    public void onPlayableChanged() {
        final BasePlayerView<?> videoControllerView = this.getVideoControllerView();
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        videoControllerView.setChannelData(playerViewPresenter.getWatchManager().getPlayerConfig(this.getWatchManager().getPlayable()));
        this.getVideoControllerView().setPlayable(this.getWatchManager().getPlayable());
    }

    /**
     * Passes the timeshift manager to the controller view, then calls updateTimeshiftUi so the
     * subclass can redraw its timeshift state.
     */
    public void onTimeshiftChanged() {
        final BasePlayerView<?> videoControllerView = this.getVideoControllerView();
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        videoControllerView.setTimeshift(playerViewPresenter.getWatchManager().getTimeshiftManager());
        this.updateTimeshiftUi();
    }

    /**
     * Any toggle, whatever its flag, tells the controller view the player started.
     */
    @Override
    public void onPlayerToggled(final boolean b) {
        this.getVideoControllerView().onPlayerStarted();
    }

    /**
     * Program details go to the recording presenter supplied by the subclass.
     */
    @Override
    public void showProgram(final ProgramBaseInfo programBaseInfo) {
        this.getRecordingPresenter().setProgramInfo(programBaseInfo);
    }

    /**
     * Attaches this view as the presenter's controls listener; startPresenter, further down, calls
     * detachView instead.
     */
    public void registerPlayerWatchListener() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        playerViewPresenter.attachView((PlayerControls.PlayerControlsListener)this);
    }

    public void startPresenter() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        playerViewPresenter.detachView();
    }

    /**
     * Public counterpart of onDismissed for callers outside this class.
     */
    public void stopRecallTimer() {
        final DelayedRunner continuousRecallTimer = this.continuousRecallTimer;
        if (continuousRecallTimer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("continuousRecallTimer");
        }
        continuousRecallTimer.cancel();
    }

    public abstract void updateTimeshiftUi();

    /**
     * Once the player is prepared, the presenter's timers are cleared.
     */
    @Override
    public void onPlayerPrepared() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        playerViewPresenter.clearTimers();
    }

    /**
     * Forwards all arguments unchanged to the presenter's startChannelWatch; the cid and tracking
     * screen must be non-null.
     */
    @Override
    public void showSeekTimer(final String s, final Tracking.TrackingObject trackingObject, final long n, final int n2, final boolean b) {
        Intrinsics.checkParameterIsNotNull(s, "cid");
        Intrinsics.checkParameterIsNotNull(trackingObject, "analyticsPlayerScreen");
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        playerViewPresenter.startChannelWatch(s, trackingObject, n, n2, b);
    }

    /**
     * Forwards to the presenter's startChannel; the cid and tracking screen must be non-null.
     */
    @Override
    public void showRecordingConfirm(final String s, final Tracking.TrackingObject trackingObject, final boolean b) {
        Intrinsics.checkParameterIsNotNull(s, "cid");
        Intrinsics.checkParameterIsNotNull(trackingObject, "analyticsPlayerScreen");
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        playerViewPresenter.startChannel(s, trackingObject, b);
    }

    /**
     * Forwards the program, tracking screen, n and both flags to the presenter's startProgram; the
     * program and screen must be non-null.
     */
    @Override
    public void showRecordDialog(final ProgramInfo programInfo, final Tracking.TrackingObject trackingObject, final long n, final boolean b, final boolean b2) {
        Intrinsics.checkParameterIsNotNull(programInfo, "programBaseInfo");
        Intrinsics.checkParameterIsNotNull(trackingObject, "analyticsPlayerScreen");
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        playerViewPresenter.startProgram(programInfo, trackingObject, n, b, b2);
    }

    /**
     * Delay until the live channel's current program ends: now is captured before the EPG call,
     * and NowDurationMapper measures from one second after it to the program end. Example: now
     * 20:00:00 and an end of 20:30:00 give 29 min 59 s.
     */
    private final Single<Duration> durationForLive(final LiveStream liveStream) {
        final DateTime now = DateTime.now();
        final Channel channel = liveStream.getChannel();
        final EpgRepository2 epgRepository = this.epgRepository;
        if (epgRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgRepository");
        }
        final Single duration = epgRepository.getCurrentProgram(channel.getCid()).map((Function)new NowDurationMapper(now));
        Intrinsics.checkExpressionValueIsNotNull(duration, "epgRepository.getNow(cha\u2026ndDateTime)\n            }");
        return (Single<Duration>)duration;
    }

    /**
     * Computes (program end − program start) − (player getDuration value − pre-padding + 1000 ms),
     * because the two-long Duration constructor takes start and end instants and yields end minus
     * start. Example: a 1,800,000 ms program, a player value of 1,260,000 ms and 60,000 ms of
     * pre-padding give 1,800,000 − 1,201,000 = 599,000 ms. Without a player the result is
     * Duration.ZERO.
     */
    private final Single<Duration> durationForRecall(final RecallStream recallStream) {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        final Player2 playerControl = playerViewPresenter.getPlayerControl();
        Single<Duration> single;
        if (playerControl != null) {
            final ProgramInfo programInfo = recallStream.getProgramInfo();
            final long duration = playerControl.getDuration();
            final PaddingInfo paddingInfo = recallStream.getStreamInfo().getPaddingInfo();
            Intrinsics.checkExpressionValueIsNotNull(paddingInfo, "playable.streamInfo.paddingInfo");
            final Duration pre = paddingInfo.getPre();
            Intrinsics.checkExpressionValueIsNotNull(pre, "playable.streamInfo.paddingInfo.pre");
            final long n = duration - pre.getMillis();
            final DateTime endDateTime = programInfo.getEndDateTime();
            Intrinsics.checkExpressionValueIsNotNull(endDateTime, "programInfo.endDateTime");
            final long d = endDateTime.getMillis();
            final DateTime startDateTime = programInfo.getStartDateTime();
            Intrinsics.checkExpressionValueIsNotNull(startDateTime, "programInfo.startDateTime");
            single = Single.just(new Duration(n + 1000L, d - startDateTime.getMillis()));
            // Single.just returns a non-null Single, so this returns whenever a player exists.
            if (single != null) {
                return single;
            }
        }
        single = Single.just(Duration.ZERO);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(Duration.ZERO)");
        return single;
    }

    /**
     * Same arithmetic as durationForRecall, but with the recording's start and end times instead
     * of the program's; without a player the result is Duration.ZERO.
     */
    private final Single<Duration> durationForRecording(final RecordingPlayable recordingPlayable) {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        final Player2 playerControl = playerViewPresenter.getPlayerControl();
        Single<Duration> single;
        if (playerControl != null) {
            final long duration = playerControl.getDuration();
            final PaddingInfo paddingInfo = recordingPlayable.getStreamInfo().getPaddingInfo();
            Intrinsics.checkExpressionValueIsNotNull(paddingInfo, "playable.streamInfo.paddingInfo");
            final Duration pre = paddingInfo.getPre();
            Intrinsics.checkExpressionValueIsNotNull(pre, "playable.streamInfo.paddingInfo.pre");
            final long n = duration - pre.getMillis();
            final RecordingInfo recordingInfo = recordingPlayable.getRecordingInfo();
            final DateTime endDateTime = recordingInfo.getEndDateTime();
            Intrinsics.checkExpressionValueIsNotNull(endDateTime, "recordingInfo.endDateTime");
            final long d = endDateTime.getMillis();
            final DateTime startDateTime = recordingInfo.getStartDateTime();
            Intrinsics.checkExpressionValueIsNotNull(startDateTime, "recordingInfo.startDateTime");
            single = Single.just(new Duration(n + 1000L, d - startDateTime.getMillis()));
            if (single != null) {
                return single;
            }
        }
        single = Single.just(Duration.ZERO);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(Duration.ZERO)");
        return single;
    }

    /**
     * Maps Android audio-focus changes: -3 (transient loss where ducking is allowed) lowers the
     * volume, -2 (transient loss) mutes, -1 (loss) pauses through the subclass and 1 (gain)
     * restores full volume; any other value is ignored.
     */
    @Override
    public void onAudioFocusChange(final int n) {
        switch (n) {
            case -3: {
                this.setStreamVolume(VolumeLevel.LOW.volume);
                break;
            }
            case -2: {
                this.setStreamVolume(VolumeLevel.MUTED.volume);
                break;
            }
            case -1: {
                this.pausePlayback();
                break;
            }
            case 1: {
                this.setStreamVolume(VolumeLevel.FULL.volume);
                break;
            }
        }
    }

    /**
     * Keeps the attribute set and uses default style 0 through the mask constructor.
     */
    public BasePlayerView2(final Context context, final AttributeSet set) {
        this(context, set, 0, 4);
    }

    /**
     * Without a current channel from the subclass this returns an error Single instead of querying
     * the EPG.
     */
    private final Single<ProgramInfo> getLiveProgramInfo() {
        final ChannelData currentChannel = this.getCurrentChannel();
        final Single<ProgramInfo> programInfo;
        if (currentChannel != null) {
            final EpgRepository2 epgRepository = this.epgRepository;
            if (epgRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("epgRepository");
            }
            programInfo = epgRepository.getCurrentProgram(currentChannel.getCid());
        }
        else {
            programInfo = Single.error((Throwable)new Exception("no channel data available"));
            Intrinsics.checkExpressionValueIsNotNull(programInfo, "Single.error(Exception(\"\u2026channel data available\"))");
        }
        return programInfo;
    }

    /**
     * Re-reads the playable rather than taking it as a parameter, so a non-recording playable or
     * missing recording info yields an error Single. The built ProgramInfo carries the recording's
     * program id, titles, cid and image token, with start and end times of 0 and the other fields
     * empty, false or -1.
     */
    private final Single<ProgramInfo> getRecordingAsProgramInfo() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        final BaseStream playable = playerViewPresenter.getWatchManager().getPlayable();
        RecordingPlayable recordingPlayable;
        if (playable instanceof RecordingPlayable) {
            recordingPlayable = (RecordingPlayable)playable;
        }
        else {
            recordingPlayable = null;
        }
        if (recordingPlayable == null) {
            final Single<ProgramInfo> error = Single.error((Throwable)new Exception("no recording info"));
            Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(Exception(\"no recording info\"))");
            return error;
        }
        final RecordingInfo recordingInfo = recordingPlayable.getRecordingInfo();
        if (recordingInfo != null) {
            final Single<ProgramInfo> programInfo = Single.just(new ProgramInfo(recordingInfo.getProgramId(), recordingInfo.getTitle(), recordingInfo.getEpisodeTitle(), 0L, 0L, recordingInfo.getCid(), null, false, "", recordingInfo.getImageToken(), 0L, 0, null, null, null, -1, false, false, null, -1, -1, false, false));
            Intrinsics.checkExpressionValueIsNotNull(programInfo, "Single.just(\n           \u2026e\n            )\n        )");
            return programInfo;
        }
        final Single<ProgramInfo> error = Single.error((Throwable)new Exception("no recording info"));
        Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(Exception(\"no recording info\"))");
        return error;
    }

    /**
     * Looks up the program airing at getCurrentShowTimeInTimeshiftInMillis on the current channel;
     * errors when the subclass has no current channel.
     */
    private final Single<ProgramInfo> getTimeshiftProgramInfo() {
        final ChannelData currentChannel = this.getCurrentChannel();
        final Single<ProgramInfo> programInfo;
        if (currentChannel != null) {
            final long currentShowTimeInTimeshiftInMillis = this.getCurrentShowTimeInTimeshiftInMillis();
            final EpgRepository2 epgRepository = this.epgRepository;
            if (epgRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("epgRepository");
            }
            programInfo = epgRepository.getProgramAt(currentChannel.getCid(), currentShowTimeInTimeshiftInMillis);
        }
        else {
            programInfo = Single.error((Throwable)new Exception("no channel data available"));
            Intrinsics.checkExpressionValueIsNotNull(programInfo, "Single.error(Exception(\"\u2026channel data available\"))");
        }
        return programInfo;
    }

    /**
     * A registration error shows the loading indicator rather than an error message.
     */
    @Override
    public void onRegisterError() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        playerViewPresenter.showLoading();
    }

    /**
     * Triggers the recording action through the recording presenter, passing the details screen's
     * tracking name and an empty second value.
     */
    @Override
    public void openDetails(final String s) {
        final RecordingPresenter recordingPresenter = this.getRecordingPresenter();
        final Tracking.TrackingObject detailsScreen = Tracking.Screen.programInfoScreen;
        Intrinsics.checkExpressionValueIsNotNull(detailsScreen, "Tracking.Screen.Details");
        recordingPresenter.onRecordingButtonClicked(detailsScreen.getName(), "");
    }

    /**
     * Stores the value on the WatchManager as its fallback result.
     */
    @Override
    public void showSeekOffset(final int fallbackResult) {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        playerViewPresenter.getWatchManager().setFallbackResult(fallbackResult);
    }

    /**
     * Clears the WatchManager's playable, after which getCurrentShow and getDurationTillShowEnd
     * return error Singles until a new playable is set.
     */
    @Override
    public void onWatchStateChanged() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        playerViewPresenter.getWatchManager().clearPlayable();
    }

    /**
     * Finds the program at the timeshift position but, like durationForLive, measures from one
     * second after the wall-clock now to that program's end. Example: now 21:00:00 and a program
     * ending 21:20:00 give 19 min 59 s.
     */
    private final Single<Duration> durationForTimeshift(final TimeshiftPlayable timeshiftPlayable) {
        final DateTime now = DateTime.now();
        final Channel channel = timeshiftPlayable.getChannel();
        final long currentShowTimeInTimeshiftInMillis = this.getCurrentShowTimeInTimeshiftInMillis();
        final EpgRepository2 epgRepository = this.epgRepository;
        if (epgRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epgRepository");
        }
        final Single duration = epgRepository.getProgramAt(channel.getCid(), currentShowTimeInTimeshiftInMillis).map((Function)new ShowAtDurationMapper(now));
        Intrinsics.checkExpressionValueIsNotNull(duration, "epgRepository.getShowAt(\u2026ndDateTime)\n            }");
        return (Single<Duration>)duration;
    }

    /**
     * Picks the continuous-recall delay by playable type, checked in the order live, recording,
     * recall, timeshift; an unknown type or no playable yields an error Single, which
     * isCastControllerHidden ignores.
     */
    private final Single<Duration> getDurationTillShowEnd() {
        final WatchViewPresenter playerViewPresenter = this.playerViewPresenter;
        if (playerViewPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerViewPresenter");
        }
        final BaseStream playable = playerViewPresenter.getWatchManager().getPlayable();
        Single<Duration> durationTillShowEnd;
        if (playable != null) {
            if (playable instanceof LiveStream) {
                durationTillShowEnd = this.durationForLive((LiveStream)playable);
            }
            else if (playable instanceof RecordingPlayable) {
                durationTillShowEnd = this.durationForRecording((RecordingPlayable)playable);
            }
            else if (playable instanceof RecallStream) {
                durationTillShowEnd = this.durationForRecall((RecallStream)playable);
            }
            else if (playable instanceof TimeshiftPlayable) {
                durationTillShowEnd = this.durationForTimeshift((TimeshiftPlayable)playable);
            }
            else {
                durationTillShowEnd = Single.error((Throwable)new Exception("No duration available"));
                Intrinsics.checkExpressionValueIsNotNull(durationTillShowEnd, "Single.error(Exception(\"No duration available\"))");
            }
        }
        else {
            durationTillShowEnd = Single.error((Throwable)new Exception("no streamContent available"));
            Intrinsics.checkExpressionValueIsNotNull(durationTillShowEnd, "Single.error(Exception(\"\u2026treamContent available\"))");
        }
        return durationTillShowEnd;
    }

}
