/*
 * Builds watch intents from playback requests and streams them to the bound view. Each watch
 * method wraps its arguments in a typed params object. watchWithParams asks WatchIntentFactory for
 * an intent. A created intent is subscribed through WatchManager on the IO scheduler and observed
 * on the main scheduler. Streams and ZapiExceptions go to the view, and validation errors become
 * listener callbacks. Only one watch subscription is live at a time, because each new intent
 * disposes the previous one.
 */
package com.lanvonex.core.player;

import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.ChannelUnavailableError;
import com.lanvonex.core.model.watchintent.FilmTvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.HiQNeededError;
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.core.model.watchintent.RecallIsNotAllowed;
import com.lanvonex.core.model.watchintent.RecallWatchIntentParams;
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams;
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams;
import com.lanvonex.core.model.watchintent.TrailerTvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.ValidationError;
import com.lanvonex.core.model.watchintent.ValidationResult;
import com.lanvonex.core.model.watchintent.WatchIntent;
import com.lanvonex.core.model.watchintent.WatchIntentCreated;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentResult;
import com.lanvonex.core.model.watchintent.WifiNeededError;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * getView() can be null whenever no view is bound, so every delivery path checks it before calling
 * the listener.
 */
public final class PlayerHostPresenter extends LifecyclePresenter<StreamCallbacks.Listener> implements StreamCallbacks.Callbacks {

    public static final Companion Companion = new Companion();

    private final WatchManager watchManager;
    private final WatchIntentFactory watchIntentFactory;
    private final SchedulerProvider subscribeScheduler;
    private final ObserveOnScheduler observeScheduler;
    /**
     * Holds the subscription of the current intent. It is replaced on every
     * subscribeToWatchIntent, which disposes the old one first.
     */
    private Disposable watchDisposable;

    public static final class Companion {
        private Companion() {
        }
    }

    public PlayerHostPresenter(WatchManager watchManager,
                               WatchIntentFactory watchIntentFactory,
                               SchedulerProvider subscribeOnScheduler,
                               ObserveOnScheduler observeOnScheduler) {
        this.watchManager = watchManager;
        this.watchIntentFactory = watchIntentFactory;
        this.subscribeScheduler = subscribeOnScheduler;
        this.observeScheduler = observeOnScheduler;
    }

    /**
     * Unlike watchWithParams, this does not check for a bound view. The stream is subscribed
     * anyway, and emissions are dropped while no view is bound.
     */
    public void watch(WatchIntent watchIntent) {
        subscribeToWatchIntent(watchIntent);
    }

    public void watchWithParams(WatchIntentParams watchIntentParams, boolean forceReload) {
        // With no view bound the request is dropped before any intent is created.
        if (getView() == null) {
            return;
        }

        // The factory reports through this listener. Result types other than WatchIntentCreated
        // and ValidationError are ignored.
        watchIntentFactory.createWatchIntent(watchIntentParams, forceReload, new WatchIntentFactory.Listener() {
            @Override
            public void onWatchIntentResult(WatchIntentResult watchIntentResult) {
                if (watchIntentResult instanceof WatchIntentCreated) {
                    WatchIntentCreated result = (WatchIntentCreated) watchIntentResult;
                    subscribeToWatchIntent(result.getWatchIntent());
                } else if (watchIntentResult instanceof ValidationError) {
                    ValidationError result = (ValidationError) watchIntentResult;
                    handleValidationResult(result.getValidationResult());
                }
            }
        });
    }

    /**
     * Maps each validation failure to a fixed callback: HiQNeeded to onPlaybackStopped, WifiNeeded
     * to onPlaybackStarted, ChannelUnavailable to onStreamReady, and RecallIsNotAllowed to
     * onPlaybackFinished. Any other result does nothing.
     */
    private void handleValidationResult(ValidationResult result) {
        if (result instanceof HiQNeededError) {
            StreamCallbacks.Listener view = getView();
            if (view != null) {
                view.onPlaybackStopped();
            }
        } else if (result instanceof WifiNeededError) {
            StreamCallbacks.Listener view = getView();
            if (view != null) {
                view.onPlaybackStarted();
            }
        } else if (result instanceof ChannelUnavailableError) {
            StreamCallbacks.Listener view = getView();
            if (view != null) {
                view.onStreamReady();
            }
        } else if (result instanceof RecallIsNotAllowed) {
            StreamCallbacks.Listener view = getView();
            if (view != null) {
                view.onPlaybackFinished();
            }
        }
    }

    private void subscribeToWatchIntent(WatchIntent watchIntent) {
        // Disposing first ensures that only the latest intent's streams and errors reach the view.
        // For example, when zapping from channel A to B, a late stream for A is discarded.
        if (watchDisposable != null) {
            watchDisposable.dispose();
        }
        // The watch work runs on the IO scheduler, and results are delivered on the main
        // scheduler, where the view is updated.
        watchDisposable = watchManager.watch(watchIntent)
                .subscribeOn(subscribeScheduler.getIoScheduler())
                .observeOn(observeScheduler.getMainScheduler())
                .subscribe(new Consumer<BaseStream>() {
                    public final void onPlayable(BaseStream playable) {
                        // The view may have been unbound between emissions; in that case the
                        // stream is dropped.
                        StreamCallbacks.Listener view = getView();
                        if (view != null) {
                            view.onStreamChanged(playable);
                        }
                    }

                    @Override
                    public void accept(BaseStream baseStream) {
                        onPlayable(baseStream);
                    }
                }, new Consumer<Throwable>() {
                    public final void onThrowable(Throwable throwable) {
                        // Under RxJava rules an error ends this subscription, so no further
                        // streams arrive for this intent.
                        handleWatchError(throwable);
                    }

                    @Override
                    public void accept(Throwable throwable) {
                        onThrowable(throwable);
                    }
                });
    }

    // Only ZapiExceptions, bare or wrapped in a CompositeException, are passed on to the view.
    private void handleWatchError(Throwable throwable) {
        // With no view bound, the error is neither logged nor reported.
        StreamCallbacks.Listener view = getView();
        if (view != null) {
            // A bare throwable that is not a CompositeException is logged and, if it is a
            // ZapiException, reported.
            CompositeException streamError = throwable instanceof CompositeException ? (CompositeException) throwable : null;

            if (streamError != null) {
                // Every cause is logged, and each ZapiException among them is reported separately,
                // so one failure can call onError several times.
                List<Throwable> throwables = streamError.getExceptions();
                if (throwables != null) {
                    for (Throwable cause : throwables) {
                        Logger.error("PlayerHostPresenter", "Watch error", cause);

                        // A non-ZapiException cause becomes null, and casting null is allowed, so
                        // only real ZapiExceptions pass the check below.
                        cause = cause instanceof ZapiException ? cause : null;
                        ZapiException zapiException = (ZapiException) cause;
                        if (zapiException != null) {
                            view.onError(zapiException);
                        }
                    }
                }
            } else {
                Logger.error("PlayerHostPresenter", "Watch error", throwable);
                if (throwable instanceof ZapiException) {
                    view.onError((ZapiException) throwable);
                }
            }
        }
    }


    /**
     * The force flag becomes the factory's forceReload argument.
     */
    public final void watchTimeshift(String cid,
                           Tracking.TrackingObject analyticsPlayerScreen,
                           long embeddedProgramSpendable,
                           int offset,
                           boolean fromStart,
                           boolean force,
                           boolean enforceClearStream) {
        TimeshiftWatchIntentParams watchIntentParams = new TimeshiftWatchIntentParams(cid, analyticsPlayerScreen, embeddedProgramSpendable, offset, fromStart);
        watchIntentParams.setEnforceClearStream(enforceClearStream);
        watchWithParams(watchIntentParams, force);
    }

    /**
     * Only the live and recall requests carry skipConfirmation.
     */
    public final void watchLive(String cid, Tracking.TrackingObject analyticsPlayerScreen, boolean skipConfirmation, boolean forceReload, boolean enforceClearStream) {
        LiveWatchIntentParams watchIntentParams = new LiveWatchIntentParams(cid, analyticsPlayerScreen);
        watchIntentParams.setSkipConfirmation(skipConfirmation);
        watchIntentParams.setEnforceClearStream(enforceClearStream);
        watchWithParams(watchIntentParams, forceReload);
    }

    public final void watchRecall(ProgramInfo programBaseInfo, Tracking.TrackingObject screen, long elapsedTime, boolean isPlayFromStart, boolean skipConfirmation, boolean forceReload, boolean enforceClearStream) {
        RecallWatchIntentParams watchIntentParams = new RecallWatchIntentParams(programBaseInfo, screen, elapsedTime, isPlayFromStart);
        watchIntentParams.setSkipConfirmation(skipConfirmation);
        watchIntentParams.setEnforceClearStream(enforceClearStream);
        watchWithParams(watchIntentParams, forceReload);
    }

    /**
     * Recording and AVOD requests carry a start position and a from-start flag, but no
     * skipConfirmation.
     */
    public final void watchRecording(RecordingInfo recordingInfo, Tracking.TrackingObject zapping, long elapsedTime, boolean isPlayFromStart, boolean forceReload, boolean enforceClearStream) {
        RecordingWatchIntentParams watchIntentParams = new RecordingWatchIntentParams(recordingInfo, zapping, elapsedTime, isPlayFromStart);
        watchIntentParams.setEnforceClearStream(enforceClearStream);
        watchWithParams(watchIntentParams, forceReload);
    }

    public final void watchAvod(AvodVideo avodVideo, Tracking.TrackingObject screen, long elapsedTime, boolean isPlayFromStart, boolean forceReload, boolean enforceClearStream) {
        AvodWatchIntentParams watchIntentParams = new AvodWatchIntentParams(avodVideo, screen, elapsedTime, isPlayFromStart);
        watchIntentParams.setEnforceClearStream(enforceClearStream);
        watchWithParams(watchIntentParams, forceReload);
    }

    /**
     * The TVOD film and trailer requests take no from-start flag, only an elapsed start time.
     */
    public final void watchFilmTvod(String tvodProvider, TvodFilmRental tvodFilmRental, Tracking.TrackingObject screen, long elapsedTime, boolean forceReload, boolean enforceClearStream) {
        FilmTvodWatchIntentParams watchIntentParams = new FilmTvodWatchIntentParams(tvodProvider, tvodFilmRental, screen, elapsedTime);
        watchIntentParams.setEnforceClearStream(enforceClearStream);
        watchWithParams(watchIntentParams, forceReload);
    }

    public final void watchTrailerTvod(String tvodProvider, TvodFilm tvodFilm, Tracking.TrackingObject screen, long elapsedTime, boolean forceReload, boolean enforceClearStream) {
        TrailerTvodWatchIntentParams watchIntentParams = new TrailerTvodWatchIntentParams(tvodProvider, tvodFilm, screen, elapsedTime);
        watchIntentParams.setEnforceClearStream(enforceClearStream);
        watchWithParams(watchIntentParams, forceReload);
    }
}
