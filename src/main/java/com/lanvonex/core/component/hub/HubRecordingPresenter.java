/*
 * Hub presenter for recording-aware pages. It renders a HubPage onto HubView2 and handles the
 * record-series bottom sheet action itself. It forwards every other action to the base presenter.
 * Series recording runs through the series use case, and results are delivered on the main
 * scheduler. Failures are mapped to ZAPI error codes, which pick the view message. Each view call
 * first checks that a view is still bound, so results arriving after unbinding are dropped.
 */
package com.lanvonex.core.component.hub;

import android.annotation.SuppressLint;

import com.lanvonex.core.component.hub.batch.LocalRecorderStatusUseCase;
import com.lanvonex.core.component.hub.batch.PlaylistDurationUseCase;
import com.lanvonex.core.component.hub.batch.RecordingByTeaserUseCase;
import com.lanvonex.core.component.hub.batch.RecordingInfoUseCase;
import com.lanvonex.core.component.hub.batch.SeriesRecordingUseCase;
import com.lanvonex.core.component.hub.batch.StopSeriesRecordingUseCase;
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem;
import com.lanvonex.core.component.hub.verticalview.VerticalViewState;
import com.lanvonex.core.component.recording.RecordSeriesResult;
import com.lanvonex.core.component.recording.RecordingViewState.RecordingVariant;
import com.lanvonex.core.model.ProgramBottomSheetData;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.util.DelayedRunner;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class HubRecordingPresenter extends HubPresenter<HubView2> {

    private final ObserveOnScheduler observeOnScheduler;
    private final SeriesRecordingUseCase recordSeriesUseCase;

    private Disposable seriesSubscription;
    private Disposable episodeSubscription;

    /**
     * The same mapper is also handed to the base presenter; here it is used to read error codes in
     * recordSeries.
     */
    private final ZapiExceptionMapper zapiExceptionFactory;

    public HubRecordingPresenter(ObserveOnScheduler observeOnScheduler,
                                 SeriesRecordingUseCase recordSeriesUseCase,
                                 ZapiExceptionMapper zapiExceptionFactory,
                                 RecordingInfoUseCase recordEpisodeUseCase,
                                 LocalRecorderStatusUseCase stopLocalRecordingUseCase,
                                 StopSeriesRecordingUseCase removeSeriesRecordingUseCase,
                                 RecordingByTeaserUseCase unDeleteRecordingCase,
                                 PlaylistDurationUseCase cancelRecordingUseCase) {

        super(observeOnScheduler, recordEpisodeUseCase, stopLocalRecordingUseCase, removeSeriesRecordingUseCase, unDeleteRecordingCase, cancelRecordingUseCase, zapiExceptionFactory, new DelayedRunner());
        this.observeOnScheduler = observeOnScheduler;
        this.recordSeriesUseCase =  recordSeriesUseCase;
        this.zapiExceptionFactory = zapiExceptionFactory;
    }

    /**
     * Runs the base unbinding first, then disposes whichever of the two held subscriptions is set.
     */
    @Override
    public void unbindView() {
        super.unbindView();

        if (seriesSubscription != null) {
            seriesSubscription.dispose();
        }
        if (episodeSubscription != null) {
            episodeSubscription.dispose();
        }
    }

    /**
     * Overrides the base hook with an empty body and no super call, so nothing runs on this hook.
     * The annotation silences the lint check that expects the super call.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onDestroy2() {
    }

    /**
     * Each step fetches the view again and skips itself when none is bound. The
     * display-empty-state flag toggles the loading indicator, and the items are always passed,
     * even when empty. For example, a sub-navigation page has no items and a vertical view, so it
     * gets an empty item list and then the vertical view.
     */
    public final void showHubPage(HubPage hubPage) {
        if (hubPage.getDisplayEmptyState()) {
            HubView2 view = getView();
            if (view != null) {
                view.showLoading3();
            }
        } else {
            HubView2 view = getView();
            if (view != null) {
                view.hideLoading3();
            }
        }

        HubView2 view = getView();
        if (view != null) {
            view.showItems(hubPage.getHubViewStates());
        }

        // Only pages built from a sub-navigation tab carry a vertical view; page responses leave
        // it null, so this step is skipped for them.
        VerticalViewState verticalViewState = hubPage.getVerticalViewState();
        if (verticalViewState != null) {
            HubView2 view1 = getView();
            if (view1 != null) {
                view1.showVerticalView(verticalViewState);
            }
        }
        // The recordings-count flag, not the item count, decides the empty state: true shows it
        // and false hides it.
        if (hubPage.getNumberOfRecordingsEnabled()) {
            HubView2 view1 = getView();
            if (view1 != null) {
                view1.showEmptyState();
            }
        } else {
            HubView2 view1 = getView();
            if (view1 != null) {
                view1.hideEmptyState();
            }
        }
    }

    /**
     * Only RECORD_SERIES is handled here, using the program id, title and tracking label of the
     * tapped item. Every other variant falls through to the base presenter.
     */
    @Override
    public void onBottomSheetAction(RecordingVariant bottomSheetActionItem, ProgramBottomSheetData programBottomSheetData) {
        switch (bottomSheetActionItem) {
            case RECORD_SERIES: {
                Long programId = Long.valueOf(programBottomSheetData.getHubItemViewState().getHubItem().getProgramId());
                String title = programBottomSheetData.getHubItemViewState().getTitle();
                String trackingReferenceLabel = programBottomSheetData.getTrackingReferenceLabel();
                // On this path the record-series request always goes out with userCanRecord set to
                // false.
                boolean userCanRecord = false;
                recordSeries(programId, title, userCanRecord, trackingReferenceLabel);
                return;
            }
            default:
                super.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData);
        }
    }

    /**
     * Starts a series recording for the given program. The resulting subscription is owned by the
     * base class's composite disposable.
     */
    public final void recordSeries(Long seriesProgramId, String title, boolean userCanRecord, String trackingReferenceLabel) {
        // A null id ends the call silently, with no request and no view update.
        if (seriesProgramId == null) {
            return;
        }

        // The use case's stream is switched to the main scheduler before either consumer runs, so
        // view calls happen on the main thread.
        Disposable seriesRecordingSubscription = recordSeriesUseCase
            .execute(new SeriesRecordingUseCase.Params.ByProgramId(seriesProgramId, userCanRecord, trackingReferenceLabel))
            .observeOn(observeOnScheduler.getMainScheduler())
            .subscribe(new Consumer<RecordSeriesResult>() {
                @Override
                public final void accept(RecordSeriesResult recordSeriesResult) {
                    HubView2 view = getView();
                    if (view != null) {
                        view.showSeriesRecordingActivated();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    // The failure is mapped to ZapiException, and its error code picks the
                    // reaction. 409 opens a confirmation dialog, 428 shows the playlist-too-large
                    // message, and any other code shows the generic series error.
                    ZapiException zapiException = zapiExceptionFactory.fromThrowable(throwable);
                    int statusCode = zapiException.getErrorCode();
                    if (statusCode != 409) {
                        if (statusCode != 428) {
                            HubView2 view = getView();
                            if (view != null) {
                                view.showSeriesRecordingError();
                                return;
                            }
                            return;
                        }
                        HubView2 view = getView();
                        if (view != null) {
                            view.showSeriesRecordingPlaylistTooLarge();
                            return;
                        }
                        return;
                    }
                    // 409: the series needs a confirmation of how many episodes are going to be recorded
                    HubView2 view = getView();
                    if (view != null) {
                        // The num_to_record value from the error is parsed as the episode count.
                        // For example, "12" passes 12 as the dialog's first argument, along with
                        // the original title, id and label. A non-numeric value makes parseInt
                        // throw inside this error handler.
                        view.showRecordingConfirmationDialog(Integer.parseInt(zapiException.getErrorValue("num_to_record")), title, seriesProgramId, trackingReferenceLabel);
                    }
                }
            });
        // Once added to the composite, whatever disposes that composite also cancels this request.
        // Repeated taps add one subscription each.
        getCompositeDisposable().add(seriesRecordingSubscription);
    }
}
