/*
 * Drives the series detail screen: it loads a series view state, pushes it to the bound view, and
 * starts, confirms or removes a series recording. On bind it subscribes to the
 * series-recording-active stream for the page's cid and seriesId, and each distinct emission
 * reloads the series; refresh() triggers the same load by hand. Each successful load stores the
 * title, tracks the screen once, sets the loading indicator from the recording flags and shows the
 * season number. Loads subscribe on the IO scheduler and deliver on the main scheduler, and every
 * subscription made here is added to the superclass composite disposable.
 */
package com.lanvonex.core.component.hub.series;

import com.lanvonex.core.component.hub.HubPresenter;
import com.lanvonex.core.component.hub.batch.LocalRecorderStatusUseCase;
import com.lanvonex.core.component.hub.batch.PlaylistDurationUseCase;
import com.lanvonex.core.component.hub.batch.RecordingByTeaserUseCase;
import com.lanvonex.core.component.hub.batch.RecordingInfoUseCase;
import com.lanvonex.core.component.hub.batch.SeriesRecordingUseCase;
import com.lanvonex.core.component.hub.batch.StopSeriesRecordingUseCase;
import com.lanvonex.core.component.recording.RecordSeriesResult;
import com.lanvonex.core.component.recording.RecordingRepository;
import com.lanvonex.core.component.recording.RecordingViewState;
import com.lanvonex.core.component.recording.series.IsSeriesRecordingActive;
import com.lanvonex.core.component.recording.series.SeriesRecordingStatus;
import com.lanvonex.core.model.ProgramBottomSheetData;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ObservableExtensionsKt;
import com.lanvonex.core.util.Tracking;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SeriesPresenter
extends HubPresenter<SeriesView> {
    private final SeriesPage seriesPage;
    private final SeriesRepository seriesRepository;
    private final ObserveOnScheduler observeOnScheduler;
    private final SchedulerProvider subscribeOnScheduler;
    private final SeriesRecordingUseCase recordSeriesUseCase;
    private final ZapiExceptionMapper zapiExceptionFactory;
    private final DelayedRunner simpleTimer;
    private final SeriesRecordingStatus seriesRecordingActiveUseCase;
    private final RecordingRepository recordingsRepository;
    private final AnalyticsTracker trackingHelper;
    private final TeaserTracking trackingLabelFactory;
    /**
     * Title from the most recent successful load; null until then, in which case a 409 conflict is
     * shown with an empty title.
     */
    private String seriesTitle;
    /**
     * Checked by showSeasonNumber; while it is true the season number is not pushed to the view.
     */
    private boolean seasonNumberShown;
    /**
     * Set after the first screen-tracking call so that later reloads from the recording stream do
     * not track the screen again.
     */
    private boolean screenTracked;

    public SeriesPresenter(SeriesPage seriesPage, SeriesRepository seriesRepository, ObserveOnScheduler observeOnScheduler, SchedulerProvider subscribeOnScheduler, SeriesRecordingUseCase recordSeriesUseCase, ZapiExceptionMapper zapiExceptionFactory, DelayedRunner simpleTimer, SeriesRecordingStatus seriesRecordingActiveUseCase, RecordingRepository recordingsRepository, AnalyticsTracker trackingHelper, TeaserTracking trackingLabelFactory, RecordingInfoUseCase recordEpisodeUseCase, LocalRecorderStatusUseCase stopLocalRecordingUseCase, StopSeriesRecordingUseCase removeSeriesRecordingUseCase, RecordingByTeaserUseCase unDeleteRecordingCase, PlaylistDurationUseCase cancelRecordingUseCase) {
        // The superclass gets its own new DelayedRunner, separate from the injected simpleTimer
        // that unbindView cancels.
        super(observeOnScheduler, recordEpisodeUseCase, stopLocalRecordingUseCase, removeSeriesRecordingUseCase, unDeleteRecordingCase, cancelRecordingUseCase, zapiExceptionFactory, new DelayedRunner());
        this.seriesPage = seriesPage;
        this.seriesRepository = seriesRepository;
        this.observeOnScheduler = observeOnScheduler;
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.recordSeriesUseCase = recordSeriesUseCase;
        this.zapiExceptionFactory = zapiExceptionFactory;
        this.simpleTimer = simpleTimer;
        this.seriesRecordingActiveUseCase = seriesRecordingActiveUseCase;
        this.recordingsRepository = recordingsRepository;
        this.trackingHelper = trackingHelper;
        this.trackingLabelFactory = trackingLabelFactory;
    }

    @Override
    public void bindView(SeriesView view) {
        super.bindView(view);
        // Series loads are driven by this stream: each distinct value it emits calls loadSeries.
        this.observeRecordingActive();
        // Requests a recordings refresh with zero delay after the recording-active stream is
        // subscribed.
        this.recordingsRepository.refreshRecordingsDelayed(0L);
    }

    @Override
    public void unbindView() {
        super.unbindView();
        // Cancels the injected timer after the superclass has unbound the view.
        this.simpleTimer.cancel();
    }

    private final void loadSeries() {
        // Error code 450 from fetchSeries makes the view run onFilterClick, and other errors pass
        // on to the subscriber unchanged. Both hooks sit after observeOn, so they run on the main
        // scheduler.
        Single<SeriesViewState> seriesSingle = this.seriesRepository.fetchSeries().subscribeOn(this.subscribeOnScheduler.getIoScheduler()).observeOn(this.observeOnScheduler.getMainScheduler()).doOnError(new Consumer<Throwable>(){

            @Override
            public final void accept(Throwable throwable) {
                if (throwable instanceof ZapiException && ((ZapiException)throwable).getCode() == 450) {
                    SeriesView seriesView = SeriesPresenter.this.getView();
                    if (seriesView == null) {
                        return;
                    }
                    seriesView.onFilterClick();
                }
            }
        }).doOnSuccess(new Consumer<SeriesViewState>(){

            @Override
            public final void accept(SeriesViewState seriesViewState) {
                SeriesPresenter.this.trackSeriesShownEvent(seriesViewState);
            }
        });
        SeriesLoadedHandler seriesLoadedHandler = new SeriesLoadedHandler();
        // subscribeSingle wires SeriesLoadedHandler as the success callback, and the resulting
        // disposable joins the presenter's composite disposable.
        io.reactivex.rxkotlin.DisposableKt.addTo(ObservableExtensionsKt.subscribeSingle(seriesSingle, seriesLoadedHandler), this.getCompositeDisposable());
    }

    private final void trackSeriesShownEvent(SeriesViewState seriesViewState) {
        if (!this.screenTracked) {
            // The label is built from the loaded cid, seriesId and title, so screen tracking waits
            // for the first successful load rather than happening at bind.
            String trackingLabel = this.trackingLabelFactory.buildCollectionId(seriesViewState.getCid(), seriesViewState.getSeriesId(), seriesViewState.getTitle());
            this.trackingHelper.trackScreen(Tracking.Screen.seriesInfoScreen, trackingLabel);
            this.screenTracked = true;
        }
    }

    private final void updateRecordingState(SeriesViewState seriesViewState) {
        // For an eligible series the loading indicator follows the recording-enabled flag: shown
        // when true, hidden when false. For an ineligible series the view shows the stopped state
        // and the indicator is left as it is.
        if (seriesViewState.isSeriesRecordingEligible()) {
            this.updateLoading(seriesViewState.isSeriesRecordingEnabled());
        } else if (!seriesViewState.isSeriesRecordingEligible()) {
            SeriesView seriesView = this.getView();
            if (seriesView != null) {
                seriesView.showRecordingStopped();
            }
        }
    }

    /**
     * Sends the request with confirmed = true, whereas toggleSeriesRecording and the bottom-sheet
     * action send false.
     */
    public final void recordSeries() {
        this.updateSeriesRecording(true);
    }

    public final void toggleSeriesRecording(boolean record) {
        // true starts an unconfirmed recording request. false removes the series recording through
        // the superclass, labelled with the series-info tracking category.
        if (record) {
            this.updateSeriesRecording(false);
        } else {
            Integer seriesId = this.seriesPage.getSeriesId();
            String cid = this.seriesPage.getCid();
            String trackingReferenceLabel = Tracking.Category.seriesInfoCategory.getName();
            this.removeSeriesRecording(seriesId, cid, trackingReferenceLabel);
        }
    }

    @Override
    public void onBottomSheetAction(RecordingViewState.RecordingVariant bottomSheetActionItem, ProgramBottomSheetData programBottomSheetData) {
        switch (bottomSheetActionItem) {
            default: {
                super.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData);
                break;
            }
            // Only RECORD_SERIES is handled here, as an unconfirmed request. The default branch
            // comes first in the source, but every other variant reaches it.
            case RECORD_SERIES: {
                this.updateSeriesRecording(false);
            }
        }
    }

    private final void updateLoading(boolean seriesRecordingActive) {
        if (seriesRecordingActive) {
            SeriesView seriesView = this.getView();
            if (seriesView != null) {
                seriesView.showLoading2();
            }
        } else {
            SeriesView seriesView = this.getView();
            if (seriesView != null) {
                seriesView.hideLoading2();
            }
        }
    }

    private final void observeRecordingActive() {
        // distinctUntilChanged drops consecutive statuses that are equal by equals, so a repeated
        // status does not trigger another reload.
        Observable<IsSeriesRecordingActive> recordingActiveObservable = this.seriesRecordingActiveUseCase.observeOne("", this.seriesPage.getCid(), this.seriesPage.getSeriesId()).subscribeOn(this.subscribeOnScheduler.getIoScheduler()).observeOn(this.observeOnScheduler.getMainScheduler()).distinctUntilChanged();
        RecordingActiveHandler recordingActiveHandler = new RecordingActiveHandler();
        io.reactivex.rxkotlin.DisposableKt.addTo(ObservableExtensionsKt.subscribeObservable(recordingActiveObservable, recordingActiveHandler), this.getCompositeDisposable());
    }

    private final void updateSeriesRecording(boolean confirmed) {
        SeriesRecordingUseCase seriesRecordingUseCase = this.recordSeriesUseCase;
        int seriesId = this.seriesPage.getSeriesId();
        String cid = this.seriesPage.getCid();
        String trackingReferenceLabel = Tracking.Category.seriesInfoCategory.getName();
        // The params carry seriesId, cid, the confirmed flag and the series-info tracking label.
        // No subscribeOn is set on this chain; only delivery is moved to the main scheduler.
        Disposable disposable = seriesRecordingUseCase.execute(new SeriesRecordingUseCase.Params.BySeriesId(seriesId, cid, confirmed, trackingReferenceLabel)).observeOn(this.observeOnScheduler.getMainScheduler()).subscribe(new Consumer<RecordSeriesResult>(){

            @Override
            public final void accept(RecordSeriesResult recordSeriesResult) {
                // Success leaves the loading indicator alone; only the error path hides it.
                SeriesView seriesView = SeriesPresenter.this.getView();
                if (seriesView != null) {
                    seriesView.showRecordingSuccess();
                }
            }
        }, new Consumer<Throwable>(){

            @Override
            public final void accept(Throwable throwable) {
                // The throwable is mapped to a ZapiException so the code can branch on its status:
                // 428 shows the limit message, 409 a conflict prompt and any other code a generic
                // error.
                ZapiException zapiException = SeriesPresenter.this.zapiExceptionFactory.map(throwable);
                switch (zapiException.getCode()) {
                    default: {
                        SeriesView seriesView = SeriesPresenter.this.getView();
                        if (seriesView != null) {
                            seriesView.showError();
                        }
                        break;
                    }
                    case 428: {
                        SeriesView seriesView = SeriesPresenter.this.getView();
                        if (seriesView != null) {
                            seriesView.showRecordingLimitReached();
                        }
                        break;
                    }
                    case 409: {
                        SeriesView seriesView = SeriesPresenter.this.getView();
                        if (seriesView != null) {
                            // The num_to_record error value is parsed as an int; for example, a
                            // value of "3" leads to showRecordingConflict(3, title).
                            int numToRecord = Integer.parseInt(zapiException.getErrorValue("num_to_record"));
                            String title = SeriesPresenter.this.seriesTitle;
                            if (title == null) {
                                title = "";
                            }
                            seriesView.showRecordingConflict(numToRecord, title);
                        }
                    }
                }
                // Runs after every error branch, so the loading indicator is hidden whatever the
                // code was.
                SeriesPresenter.this.updateLoading(false);
            }
        });
        io.reactivex.rxkotlin.DisposableKt.addTo(disposable, this.getCompositeDisposable());
    }

    private final void showSeasonNumber(SeriesViewState seriesViewState) {
        if (this.seasonNumberShown) {
            return;
        }
        Integer currentSeason = seriesViewState.getCurrentSeason();
        // With no current season, falls back to the first season entry. fetchSeries always appends
        // a -1 entry, so a list built there is never empty, and when there are no real seasons the
        // first entry is the one built from -1.
        int seasonNumber = currentSeason != null ? currentSeason.intValue() : CollectionsKt.first(seriesViewState.getSeasonViewStates()).getSeasonNo();
        SeriesView seriesView = this.getView();
        if (seriesView != null) {
            seriesView.showSeasonNumber(seasonNumber);
        }
    }

    public final void refresh() {
        this.loadSeries();
    }

    /**
     * Ignores the emitted status value and only reloads the series.
     */
    private final class RecordingActiveHandler
    implements Function1<IsSeriesRecordingActive, Unit> {

        @Override
        public Unit invoke(IsSeriesRecordingActive isSeriesRecordingActive) {
            SeriesPresenter.this.loadSeries();
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs on each successful load. It renders the state and stores the title before updating the
     * recording indicator and the season number.
     */
    private final class SeriesLoadedHandler
    implements Function1<SeriesViewState, Unit> {

        @Override
        public Unit invoke(SeriesViewState seriesViewState) {
            SeriesView seriesView = SeriesPresenter.this.getView();
            if (seriesView != null) {
                seriesView.showSeries(seriesViewState);
            }
            SeriesPresenter.this.seriesTitle = seriesViewState.getTitle();
            SeriesPresenter.this.updateRecordingState(seriesViewState);
            SeriesPresenter.this.showSeasonNumber(seriesViewState);
            return Unit.INSTANCE;
        }
    }

}
