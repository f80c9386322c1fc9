/*
 * Turns user actions on hub teasers and bottom sheets into view calls or asynchronous recording
 * requests. onActionSelected and onBottomSheetAction dispatch on the kind of action: the play,
 * open-details and more-info cases go straight to the bound view, while the record, cancel,
 * stop-local, series-removal and undo cases run a use case, move its result onto the main
 * scheduler and report back to the view. Each subscription made here is added to one
 * CompositeDisposable, and unbindView clears it and cancels the timer. The recordingId field links
 * cancelRecording, which stores the id of a successfully cancelled recording, to
 * unDeleteRecording, which sends it back.
 */
package com.lanvonex.core.component.hub;

import com.bbv.player.R;
import com.lanvonex.core.component.hub.batch.LocalRecorderStatusUseCase;
import com.lanvonex.core.component.hub.batch.PlaylistDurationUseCase;
import com.lanvonex.core.component.hub.batch.RecordingByTeaserUseCase;
import com.lanvonex.core.component.hub.batch.RecordingInfoUseCase;
import com.lanvonex.core.component.hub.batch.StopSeriesRecordingUseCase;
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState;
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem;
import com.lanvonex.core.component.hub.teaser2.ActionListener;
import com.lanvonex.core.component.hub.teaser2.CancelRecordingState;
import com.lanvonex.core.component.hub.teaser2.HubAction;
import com.lanvonex.core.component.hub.teaser2.OpenProgramDetails;
import com.lanvonex.core.component.hub.teaser2.OpenSeriesDetails;
import com.lanvonex.core.component.hub.teaser2.PlayLive;
import com.lanvonex.core.component.hub.teaser2.PlayRecall;
import com.lanvonex.core.component.hub.teaser2.PlayRecording;
import com.lanvonex.core.component.hub.teaser2.RecordProgram;
import com.lanvonex.core.component.hub.teaser2.ShowMoreInfo;
import com.lanvonex.core.component.recording.RecordingViewState;
import com.lanvonex.core.model.ProgramBottomSheetData;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.service.response.LocalRecorderStatusResponse;
import com.lanvonex.core.service.response.PlaylistDurationResponse;
import com.lanvonex.core.service.response.StopSeriesRecordingResponse;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.Tracking;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.NoWhenBranchMatchedException;

public class HubPresenter<View extends HubView> extends LifecyclePresenter<View> implements ActionListener {

    private final RecordingInfoUseCase recordEpisodeUseCase;
    private final LocalRecorderStatusUseCase stopLocalRecordingUseCase;
    private final StopSeriesRecordingUseCase removeSeriesRecordingUseCase;
    private final RecordingByTeaserUseCase unDeleteRecordingCase;
    private final PlaylistDurationUseCase cancelRecordingUseCase;
    private final ObserveOnScheduler observeOnScheduler;
    private final ZapiExceptionMapper zapiExceptionFactory;
    private final DelayedRunner simpleTimer;
    /**
     * Collects every subscription this presenter starts, so that unbindView can stop them all
     * together.
     */
    private final CompositeDisposable compositeDisposable;
    // id of the last cancelled recording, used by unDeleteRecording
    private long recordingId;

    public HubPresenter(ObserveOnScheduler observeOnScheduler,
                        RecordingInfoUseCase recordEpisodeUseCase,
                        LocalRecorderStatusUseCase stopLocalRecordingUseCase,
                        StopSeriesRecordingUseCase removeSeriesRecordingUseCase,
                        RecordingByTeaserUseCase unDeleteRecordingCase,
                        PlaylistDurationUseCase cancelRecordingUseCase,
                        ZapiExceptionMapper zapiExceptionFactory,
                        DelayedRunner simpleTimer) {
        this.observeOnScheduler = observeOnScheduler;
        this.recordEpisodeUseCase = recordEpisodeUseCase;
        this.stopLocalRecordingUseCase = stopLocalRecordingUseCase;
        this.removeSeriesRecordingUseCase = removeSeriesRecordingUseCase;
        this.unDeleteRecordingCase = unDeleteRecordingCase;
        this.cancelRecordingUseCase = cancelRecordingUseCase;
        this.zapiExceptionFactory = zapiExceptionFactory;
        this.simpleTimer = simpleTimer;
        this.compositeDisposable = new CompositeDisposable();
        // -1 marks that no recording has been cancelled yet; unDeleteRecording treats any value of
        // zero or below as nothing to restore.
        this.recordingId = -1;
    }

    /**
     * Exposed so subclasses can register their own subscriptions and have unbindView clear them
     * along with these.
     */
    protected final CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    /**
     * Public so callers can set the id to restore. cancelRecording also sets it after a successful
     * cancel of a positive id.
     */
    public final void setRecordingId(long recordingId) {
        this.recordingId = recordingId;
    }

    @Override
    public void unbindView() {
        // Cancelling the timer stops a pending delayed confirmation from firing after the view is
        // unbound. clear() disposes the pending subscriptions but leaves the container usable, so
        // later requests still register if a view is bound again.
        super.unbindView();
        simpleTimer.cancel();
        compositeDisposable.clear();
    }

    @Override
    public void onHubItemSelected(HubItemViewState<ProgramHubItem> hubItemViewState) {
        // Both overrides forward to ActionListener.DefaultImpls, so their behaviour is defined
        // there and not in this class.
        ActionListener.DefaultImpls.onHubItemSelected(this, hubItemViewState);
    }

    @Override
    public void onCancelRecording(HubItemViewState<ProgramHubItem> hubItemViewState) {
        ActionListener.DefaultImpls.onCancelRecording(this, hubItemViewState);
    }

    @Override
    public void onActionSelected(HubAction hubItemAction, Tracking.TrackingObject trackingReferenceLabel) {
        // Dispatches on the runtime type of the action, and an action of none of the eight listed
        // types is ignored. The RecordProgram and CancelRecordingState branches call
        // trackingReferenceLabel.getName(), so they need a non-null label; the other branches pass
        // the label through to the view unchanged.
        if (hubItemAction instanceof PlayLive) {
            // A live-play action makes the view call showUnrecordAction with the action's cid.
            HubView view = (HubView) getView();
            String cid = ((PlayLive) hubItemAction).getCid();
            if (view != null) {
                view.showUnrecordAction(cid, trackingReferenceLabel);
            }
        } else if (hubItemAction instanceof PlayRecall) {
            PlayRecall recordingAction = (PlayRecall) hubItemAction;
            // Recall playback is passed on to the view as a series action carrying the program id
            // and the cid.
            notifySeriesAction(recordingAction.getProgramId(), recordingAction.getCid(), trackingReferenceLabel);
        } else if (hubItemAction instanceof PlayRecording) {
            PlayRecording recordingAction2 = (PlayRecording) hubItemAction;
            // Recording playback only needs the recording id; the view decides what to show.
            notifyRecordingAction(recordingAction2.getRecordingId(), trackingReferenceLabel);
        } else if (hubItemAction instanceof OpenProgramDetails) {
            HubView view2 = (HubView) getView();
            if (view2 != null) {
                OpenProgramDetails openProgramDetails = (OpenProgramDetails) hubItemAction;
                view2.openProgramDetails(openProgramDetails.getProgramId(), openProgramDetails.getCid(), openProgramDetails.getTeaserId(), trackingReferenceLabel);
            }
        } else if (hubItemAction instanceof OpenSeriesDetails) {
            HubView view3 = (HubView) getView();
            if (view3 != null) {
                OpenSeriesDetails openSeriesDetails = (OpenSeriesDetails) hubItemAction;
                view3.openSeriesDetails(openSeriesDetails.getSeriesId(), openSeriesDetails.getCid(), openSeriesDetails.isRecordingsOnly(), trackingReferenceLabel);
            }
        } else if (hubItemAction instanceof RecordProgram) {
            RecordProgram recordProgram = (RecordProgram) hubItemAction;
            boolean isUserCanRecord = recordProgram.isUserCanRecord();
            Long programId2 = recordProgram.getProgramId();
            String name = trackingReferenceLabel.getName();
            // Only the label's name is kept. recordEpisode does nothing unless the program id is
            // set and the user can record.
            recordEpisode(isUserCanRecord, programId2, name);
        } else if (hubItemAction instanceof CancelRecordingState) {
            HubItemViewState<ProgramHubItem> hubItemViewState = ((CancelRecordingState) hubItemAction).getHubItemViewState();
            String name2 = trackingReferenceLabel.getName();
            // handleCancelRecording chooses between stopping a local recording and cancelling a
            // remote one.
            handleCancelRecording(hubItemViewState, name2);
        } else if (hubItemAction instanceof ShowMoreInfo) {
            ShowMoreInfo showMoreInfo = (ShowMoreInfo) hubItemAction;
            // More-info actions reuse onRecordingAction to show the item's recording state on the
            // view.
            onRecordingAction(showMoreInfo.getHubItemViewState(), showMoreInfo.getRecordingViewState());
        }
    }

    @Override
    public void onRecordingAction(HubItemViewState<ProgramHubItem> hubItemViewState, RecordingViewState recordingViewState) {
        // Each view call in this class checks for null, because the view may be unbound when an
        // action or an asynchronous result arrives.
        HubView view = (HubView) getView();
        if (view != null) {
            view.showRecordingState(hubItemViewState, recordingViewState);
        }
    }

    private void notifyRecordingAction(long recordingId, Tracking.TrackingObject trackingReferenceLabel) {
        HubView view = (HubView) getView();
        if (view != null) {
            view.showRecordingAction(recordingId, trackingReferenceLabel);
        }
    }

    private void notifySeriesAction(long programId, String cid, Tracking.TrackingObject trackingReferenceLabel) {
        HubView view = (HubView) getView();
        if (view != null) {
            view.showSeriesAction(programId, cid, trackingReferenceLabel);
        }
    }

    public void onBottomSheetAction(RecordingViewState.RecordingVariant bottomSheetActionItem, ProgramBottomSheetData programBottomSheetData) {
        String trackingReferenceLabel = programBottomSheetData.getTrackingReferenceLabel();
        HubItemViewState<ProgramHubItem> hubItemViewState = programBottomSheetData.getHubItemViewState();
        // Switching on a null variant throws NullPointerException. Each listed case either returns
        // or throws, and a constant not listed here reaches the default branch and throws
        // NoWhenBranchMatchedException.
        switch (bottomSheetActionItem) {
            case RECORD_EPISODE:
            case RECORD_PROGRAM:
                // Permission and program id both come from the selected hub item, so a null
                // program id or a user who cannot record turns this into a no-op.
                recordEpisode(hubItemViewState.getHubItem().isUserCanRecord(), hubItemViewState.getHubItem().getProgramId(), trackingReferenceLabel);
                return;
            case CANCEL_EPISODE:
            case CANCEL_RECORDING:
                handleCancelRecording(hubItemViewState, programBottomSheetData.getTrackingReferenceLabel());
                return;
            case CANCEL_SERIES:
                // removeSeriesRecording sends nothing when the item has no series id or no cid.
                removeSeriesRecording(hubItemViewState.getHubItem().getSeriesId(), hubItemViewState.getHubItem().getCid(), trackingReferenceLabel);
                return;
            case RECORD_SERIES:
                // This class offers no series recording, so this case always throws
                // UnsupportedOperationException.
                throw new UnsupportedOperationException("Record series use case should be implemented by subclass");
            case RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT:
                // The three disabled-reason cases only show an explanatory string resource and
                // send no request.
                HubView view = (HubView) getView();
                if (view != null) {
                    view.showMessage(R.string.recording_button_disabled_reason_timeshift);
                    return;
                }
                return;
            case RECORD_PROGRAM_DISABLED_REASON_LEGAL:
                HubView view2 = (HubView) getView();
                if (view2 != null) {
                    view2.showMessage(R.string.recording_button_disabled_info_message);
                    return;
                }
                return;
            case CANCEL_RECORDING_DISABLED_REASON_PLAYING:
                HubView view3 = (HubView) getView();
                if (view3 != null) {
                    view3.showMessage(R.string.recording_button_disabled_reason_playing);
                    return;
                }
                return;
            case ADD_TO_FAVORITES:
            case REMOVE_FROM_FAVORITES:
                throw new UnsupportedOperationException("Adding removing from favorites is not supported by Hubs");
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    protected final void removeSeriesRecording(Integer num, String str, String trackingReferenceLabel) {
        // Both a series id and a cid are required. If either is null, no request is made and the
        // view is not touched.
        if (num != null && str != null) {
            Disposable disposable = removeSeriesRecordingUseCase.execute(new StopSeriesRecordingUseCase.Params(num, str, trackingReferenceLabel))
                    .observeOn(observeOnScheduler.getMainScheduler())
                    .subscribe(new Consumer<StopSeriesRecordingResponse>() {
                        @Override
                        public void accept(StopSeriesRecordingResponse response) {
                            onResponse(response);
                        }

                        public final void onResponse(StopSeriesRecordingResponse response) {
                            HubView view = (HubView) getView();
                            if (view != null) {
                                view.showError();
                            }
                            // asynchronous removal: confirm after a delay
                            if (response.isAsync()) {
                                // The callback looks the view up again when it fires, because the
                                // view may have been unbound or replaced in the meantime.
                                // unbindView cancels it if it is still pending; a synchronous
                                // result confirms at once instead.
                                simpleTimer.schedule(3500, new DelayedRunner.Callback() {
                                    @Override
                                    public final void onDelayElapsed() {
                                        HubView view = (HubView) getView();
                                        if (view != null) {
                                            view.showRecordingConfirmation();
                                        }
                                    }
                                });
                                return;
                            }
                            HubView view2 = (HubView) getView();
                            if (view2 != null) {
                                view2.showRecordingConfirmation();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            onError(throwable);
                        }

                        public final void onError(Throwable throwable) {
                            HubView view = (HubView) getView();
                            if (view != null) {
                                // On failure the view is asked to show its empty state; the
                                // throwable itself is not inspected.
                                view.showEmpty();
                            }
                        }
                    });
            // Registered so that unbindView disposes the request if it is still running.
            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, compositeDisposable);
        }
    }

    private void handleCancelRecording(HubItemViewState<ProgramHubItem> hubItemViewState, String trackingReferenceLabel) {
        ProgramHubItem programHubItem = hubItemViewState.getHubItem();
        // A local recording id takes priority: when it is set, only the local recorder is stopped
        // and the remote recording id is never read. If neither id is set, nothing happens.
        if (programHubItem.getLocalRecordingId() != null) {
            stopLocalRecording(programHubItem.getLocalRecordingId());
            return;
        }
        Long recordingId = programHubItem.getRecordingId();
        if (recordingId != null) {
            recordingId.longValue();
            // cancelRecording reads the recording id from the item again itself instead of
            // receiving it.
            cancelRecording(hubItemViewState, trackingReferenceLabel);
        }
    }

    private void stopLocalRecording(Long localRecordingId) {
        if (localRecordingId != null) {
            long id = localRecordingId.longValue();
            // The request carries only the local id. On success the view refreshes and on failure
            // it resets; no message is shown on either path.
            Disposable disposable = stopLocalRecordingUseCase.execute(new LocalRecorderStatusUseCase.Params(id))
                    .observeOn(observeOnScheduler.getMainScheduler())
                    .subscribe(new Consumer<LocalRecorderStatusResponse>() {
                        @Override
                        public void accept(LocalRecorderStatusResponse response) {
                            onResponse(response);
                        }

                        public final void onResponse(LocalRecorderStatusResponse localRecorderStatusResponse) {
                            HubView view = (HubView) getView();
                            if (view != null) {
                                view.refresh();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            onError(throwable);
                        }

                        public final void onError(Throwable it) {
                            HubView view = (HubView) getView();
                            if (view != null) {
                                view.reset();
                            }
                        }
                    });
            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, compositeDisposable);
        }
    }

    private void cancelRecording(HubItemViewState<ProgramHubItem> hubItemViewState, String trackingReferenceLabel) {
        Long recordingId = hubItemViewState.getHubItem().getRecordingId();
        if (recordingId != null) {
            long id = recordingId.longValue();
            // The params carry the recording id, the hub item's id and the tracking label. The id
            // is captured here so the success callback can report it.
            Disposable disposable = cancelRecordingUseCase.execute(new PlaylistDurationUseCase.Params(id, hubItemViewState.getId(), trackingReferenceLabel))
                    .observeOn(observeOnScheduler.getMainScheduler())
                    .subscribe(new Consumer<PlaylistDurationResponse>() {
                        @Override
                        public void accept(PlaylistDurationResponse response) {
                            onPlaylistDurationLoaded(response);
                        }

                        public final void onPlaylistDurationLoaded(PlaylistDurationResponse it) {
                            Long positiveId = Long.valueOf(id);
                            // Only a positive id is stored and reported. For example, id 42 sets
                            // recordingId to 42 and shows the cancelled notice with the item's
                            // title, 42 and the item's id, after which unDeleteRecording can
                            // restore it. An id of 0 or below changes nothing.
                            positiveId = positiveId.longValue() > 0 ? positiveId : null;
                            if (positiveId != null) {
                                long recordingId = positiveId.longValue();
                                setRecordingId(recordingId);
                                HubView view = (HubView) getView();
                                if (view != null) {
                                    view.showRecordingCancelled(hubItemViewState.getTitle(), recordingId, hubItemViewState.getId());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            onError(throwable);
                        }

                        public final void onError(Throwable throwable) {
                            // errors are ignored
                        }
                    });
            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, compositeDisposable);
        }
    }

    private void recordEpisode(boolean userCanRecord, Long programId, String trackingReferenceLabel) {
        // Both conditions must hold: with a null program id or userCanRecord false, the method
        // returns without a request or any view call.
        if (programId != null && userCanRecord) {
            Disposable disposable = recordEpisodeUseCase
                    .execute(new RecordingInfoUseCase.Params(programId, userCanRecord, trackingReferenceLabel))
                    .observeOn(observeOnScheduler.getMainScheduler())
                    .subscribe(new Consumer<RecordingInfo>() {
                        @Override
                        public void accept(RecordingInfo info) {
                            onResponse(info);
                        }

                        public final void onResponse(RecordingInfo info) {
                            HubView view = (HubView) getView();
                            if (view != null) {
                                // On success the view only hides its loading indicator; the
                                // returned RecordingInfo is not used.
                                view.hideLoading();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            onError(throwable);
                        }

                        public final void onError(Throwable throwable) {
                            // error code 428 gets its own view state
                            if (zapiExceptionFactory.map(throwable).getCode() == 428) {
                                HubView view = (HubView) getView();
                                if (view != null) {
                                    view.showLoading();
                                    return;
                                }
                                return;
                            }
                            HubView view2 = (HubView) getView();
                            if (view2 != null) {
                                view2.retry();
                            }
                        }
                    });
            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, compositeDisposable);
        }
    }

    public final void unDeleteRecording(String teaserId) {
        // Without a positive id from an earlier cancel there is nothing to restore, so the initial
        // -1 makes this a no-op. The id is not reset afterwards, so a second call sends the same
        // request again.
        if (this.recordingId <= 0) {
            return;
        }
        // The request pairs the stored recording id with the teaser id given by the caller.
        Disposable disposable = unDeleteRecordingCase
                .execute(new RecordingByTeaserUseCase.Params(this.recordingId, teaserId))
                .observeOn(observeOnScheduler.getMainScheduler())
                .subscribe(new Consumer<RecordingInfo>() {
                    @Override
                    public void accept(RecordingInfo info) {
                        onResponse(info);
                    }

                    public final void onResponse(RecordingInfo info) {
                        HubView view = (HubView) getView();
                        if (view != null) {
                            // Success scrolls the hub to the top; failure makes the view call
                            // onBackPressed.
                            view.scrollToTop();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onError(throwable);
                    }

                    public final void onError(Throwable it) {
                        HubView view = (HubView) getView();
                        if (view != null) {
                            view.onBackPressed();
                        }
                    }
                });
        io.reactivex.rxkotlin.DisposableKt.addTo(disposable, compositeDisposable);
    }
}
