/*
 * Loads the episodes of one season, shows them or an empty or error state in the bound view, and
 * keeps sort, edit-mode and recording-selection state in step with them. onStart triggers
 * loadSeasons. Each non-empty result scrolls the list, records the recording ids, adopts the
 * returned options and starts watching the series recording status, whose later changes reload the
 * page. The shared RecordingSelectionState holds the ids and count that the select, toggle and
 * batch-removal methods read and change; a successful removal resets it and reloads. Every view
 * call checks for a missing view because loads and removals finish asynchronously on the main
 * scheduler.
 */
package com.lanvonex.core.component.hub.series.recording;

import com.lanvonex.core.component.hub.batch.RemoveRecordingsBatch;
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState;
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem;
import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog;
import com.lanvonex.core.component.hub.options.HubEditMode;
import com.lanvonex.core.component.hub.options.HubItemSelector;
import com.lanvonex.core.component.hub.options.HubOptions;
import com.lanvonex.core.component.hub.options.HubOptionsContract;
import com.lanvonex.core.component.hub.options.RecordingSelectionState;
import com.lanvonex.core.component.hub.options.SelectionAction;
import com.lanvonex.core.component.hub.series.EpisodeViewState;
import com.lanvonex.core.component.hub.series.SeriesPage;
import com.lanvonex.core.component.hub.series.SeriesPageState;
import com.lanvonex.core.component.recording.series.SeriesRecordingStatus;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.ObservableExtensionsKt;
import com.lanvonex.core.util.Tracking;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

/**
 * Serves as listener for the sort dialog, the hub options component and item selection, so the
 * same instance goes to the view through both injectComponent and setHubItemSelector.
 */
public final class SeasonPresenter extends LifecyclePresenter<SeasonContract.View2> implements BaseFilterAndSortOptionsDialog.FilterAndSortListener, HubItemSelector, HubOptionsContract.HubOptionsContractListener {

    private final SeriesPage seriesPage;
    private final SeriesPageLoader seriesSeasonRepository;
    private final ObserveOnScheduler observeOnScheduler;
    private final SchedulerProvider subscribeOnScheduler;
    private final AnalyticsTracker trackingHelper;
    private final SeriesRecordingStatus recordingActiveUseCase;
    private final RemoveRecordingsBatch batchRecordingRemovalUseCase;
    /**
     * Before re-subscribing, loadSeasons disposes the old season load and observeRecordingActive
     * disposes the old status watch, so at most one of each is active.
     */
    private Disposable recordingActiveDisposable;
    private Disposable batchRemovalDisposable;
    private Disposable seasonsDisposable;
    /**
     * Minimum absolute scroll delta that onScrolled reacts to; it stays 0 until setScrollThreshold
     * is called, and at 0 every scroll passes, even dy 0.
     */
    private int scrollThreshold;
    /**
     * Gate for edit-mode updates, listener injection and auto-scroll; while false, those calls
     * leave the view untouched.
     */
    private boolean visible;
    /**
     * Once true, scrollToFirstMarked does nothing; this class never sets it itself, so it changes
     * only through setAutoScrollDone.
     */
    private boolean autoScrollDone;

    /**
     * Replaced by the options that arrive with each non-empty load; its active sort is sent with
     * every load and its mode sets the view's edit mode.
     */
    private HubOptions sortAndFilterOptions;
    private final RecordingSelectionState recordingSelection;

    /**
     * Recording ids of the last non-empty load, which restoreSelection copies into the shared
     * selection; empty until the first such load.
     */
    private List<Long> selectedRecordingIds;

    /**
     * Passed unchanged to loadSeries on every load; stays -1 until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public SeasonPresenter(SeriesPage seriesPage,
                    SeriesPageLoader seriesSeasonRepository,
                    ObserveOnScheduler observeOnScheduler,
                    SchedulerProvider subscribeOnScheduler,
                    AnalyticsTracker trackingHelper,
                    SeriesRecordingStatus seriesRecordingActiveUseCase,
                    RemoveRecordingsBatch batchRecordingRemovalUseCase,
                    RecordingSelectionState recordingSelection) {
        this.seriesPage = seriesPage;
        this.seriesSeasonRepository = seriesSeasonRepository;
        this.observeOnScheduler = observeOnScheduler;
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.trackingHelper = trackingHelper;
        this.recordingActiveUseCase = seriesRecordingActiveUseCase;
        this.batchRecordingRemovalUseCase = batchRecordingRemovalUseCase;
        this.recordingSelection = recordingSelection;
        // all sort and filter options start with their default values
        sortAndFilterOptions = new HubOptions();
        selectedRecordingIds = Collections.emptyList();
    }

    public void setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
    }

    public void setAutoScrollDone(boolean autoScrollDone) {
        this.autoScrollDone = autoScrollDone;
    }

    @Override
    public void bindView(SeasonContract.View2 view) {
        super.bindView(view);
        // If the page is already visible, the view gets this presenter as options listener at
        // once; otherwise setVisible does it once visible becomes true.
        showFilterOptions();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start requests the page again with the current index and active sort.
        loadSeasons();

        SeasonContract.View2 view = getView();
        if (view != null) {
            view.showOptions();
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;

        SeasonContract.View2 view = getView();
        if (view != null) {
            // Any edit in progress ends on every visibility change, in either direction, before
            // the listener and edit mode are refreshed for a visible page.
            view.endEdit();
        }

        showFilterOptions();
        updateEditMode();
    }

    /**
     * Both load subscriptions are disposed so no callback reaches the view after stop; they are
     * recreated by loadSeasons on the next start.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (recordingActiveDisposable != null) {
            recordingActiveDisposable.dispose();
        }
        if (seasonsDisposable != null) {
            seasonsDisposable.dispose();
        }
    }

    /**
     * A batch removal still running is not restarted on start, so it is disposed only here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (batchRemovalDisposable != null) {
            batchRemovalDisposable.dispose();
        }
    }

    private void loadSeasons() {
        // Disposing first means a reload from a sort change, a status change or a removal replaces
        // the pending one, so two results cannot race to the view.
        if (seasonsDisposable != null) {
            seasonsDisposable.dispose();
        }

        Observable<SeriesPageState> observable = seriesSeasonRepository.loadSeries(getSelectedIndex(), sortAndFilterOptions.getActiveSort())
                .subscribeOn(subscribeOnScheduler.getIoScheduler())
                .observeOn(observeOnScheduler.getMainScheduler())
                .doOnError(e -> {
                    if (e instanceof ZapiException) {
                        switch (((ZapiException) e).getCode()) {
                            case 450: {
                                SeasonContract.View2 view = getView();
                                if (view != null) {
                                    view.showAccessError();
                                }
                                break;
                            }
                            case 451: {
                                SeasonContract.View2 view = getView();
                                if (view != null) {
                                    view.showEmptyState();
                                }
                                break;
                            }
                        }
                    }
                });

        seasonsDisposable = ObservableExtensionsKt.subscribeObservable(observable, seriesPageState -> {
            // An empty episode list only shows the empty state and skips the scroll, id, option
            // and status-watch steps, so the earlier selection ids and options stay as they were.
            if (seriesPageState.getEpisodeViewStates().isEmpty()) {
                SeasonContract.View2 view = getView();
                if (view != null) {
                    view.showEmptyState();
                }
            } else {
                SeasonContract.View2 view = getView();
                if (view != null) {
                    view.showItems(seriesPageState.getEpisodeViewStates());
                }

                // These run after showItems so the scroll targets the list just shown;
                // observeRecordingActive comes last and renews the status watch for this load.
                scrollToFirstMarked(seriesPageState.getEpisodeViewStates());
                collectSelectedIds(seriesPageState.getEpisodeViewStates());
                applySortOptions(seriesPageState.getOptions());
                observeRecordingActive();
            }
            return Unit.INSTANCE;
        });
    }

    private void applySortOptions(HubOptions options) {
        // A null options object keeps the current options and selection count, but the edit mode
        // is still refreshed from them.
        if (options != null) {
            sortAndFilterOptions = options;
            recordingSelection.setRecordingCount(sortAndFilterOptions.getTotalCount());
        }

        updateEditMode();
    }

    private void collectSelectedIds(List<EpisodeViewState> episodes) {
        List<Long> recordingIds = new ArrayList<>();
        for (EpisodeViewState episode : episodes) {
            // Each episode's hub item is cast to ProgramHubItem; episodes without a recording id
            // are skipped, so ids 5, null, 7 give the list [5, 7].
            Long recordingId = ((ProgramHubItem) episode.getHubItemViewState().getHubItem()).getRecordingId();
            if (recordingId != null) {
                recordingIds.add(recordingId);
            }
        }
        selectedRecordingIds = recordingIds;
    }

    private void observeRecordingActive() {
        if (recordingActiveDisposable != null) {
            recordingActiveDisposable.dispose();
        }

        Observable observable = recordingActiveUseCase.observeOne("", seriesPage.getCid(), seriesPage.getSeriesId())
                .subscribeOn(subscribeOnScheduler.getIoScheduler())
                .observeOn(observeOnScheduler.getMainScheduler())
                .skip(1L)
                .distinctUntilChanged();

        // Any new distinct status value reloads the page; the value itself is not read.
        recordingActiveDisposable = ObservableExtensionsKt.subscribeObservable(observable, recordingActive -> {
            loadSeasons();
            return Unit.INSTANCE;
        });
    }

    public void onScrolled(int dy) {
        // With a threshold of 10, dy 12 hides the edit controls, dy -15 restores the mode from the
        // options (only when visible), and dy 5 or -5 is ignored.
        if (Math.abs(dy) >= scrollThreshold) {
            if (dy > 0) {
                SeasonContract.View2 view = getView();
                if (view != null) {
                    view.setEditMode(HubEditMode.NONE);
                }
            } else {
                updateEditMode();
            }
        }
    }

    private void updateEditMode() {
        if (visible) {
            SeasonContract.View2 view = getView();
            if (view != null) {
                view.setEditMode(sortAndFilterOptions.getMode());
            }
        }
    }


    private void showFilterOptions() {
        if (visible) {
            SeasonContract.View2 view = getView();
            if (view != null) {
                view.injectComponent(this);
            }
        }
    }

    @Override
    public void onSortSelected(String sort) {
        // Choosing the sort that is already active returns without reloading, tracking or hiding
        // the options; Objects.equals also treats two nulls as equal.
        if (Objects.equals(sortAndFilterOptions.getActiveSort(), sort)) {
            return;
        }

        // The sort is stored before loadSeasons because the load reads the active sort from
        // sortAndFilterOptions.
        sortAndFilterOptions.setActiveSort(sort);
        loadSeasons();
        trackingHelper.trackEvent(null, null, Tracking.Category.seriesInfoCategory, Tracking.ActionEvent.sortAction, sort);

        SeasonContract.View2 view = getView();
        if (view != null) {
            view.hideOptions();
        }
    }

    private void scrollToFirstMarked(List<EpisodeViewState> episodes) {
        if (!autoScrollDone && visible) {
            // Scrolls to the index of the first continue-watching episode, so flags false, false,
            // true scroll to 2; when no episode is marked, it scrolls to position 0.
            for (int i = 0; i < episodes.size(); i++) {
                if (episodes.get(i).isContinueWatching()) {
                    //scroll Down to first marked
                    SeasonContract.View2 view = getView();
                    if (view != null) {
                        view.scrollToPosition2(i);
                        return;
                    }
                    break;
                }
            }

            SeasonContract.View2 view = getView();
            if (view != null) {
                view.scrollToPosition2(0);
            }
        }
    }

    @Override
    public void onFilterSelected(String filterParam, String filterValue,
                                 boolean state) {
    }

    @Override
    public void onFilterClicked() {
        SeasonContract.View2 view = getView();
        if (view != null) {
            view.setHubOptions(sortAndFilterOptions);
        }
    }

    @Override
    public void onSortClicked() {
        SeasonContract.View2 view = getView();
        if (view != null) {
            view.startEdit();
        }
    }

    @Override
    public void onCloseClicked() {
        SeasonContract.View2 view = getView();
        if (view != null) {
            view.endEdit();
        }
    }

    public void restoreSelection() {
        // Puts the ids of the last loaded page back into the shared selection, then refreshes the
        // item selector and sets the toggle to UNSELECT_ALL.
        recordingSelection.setRecordingIds(selectedRecordingIds);

        SeasonContract.View2 view = getView();
        if (view != null) {
            view.setHubItemSelector(this);
        }

        SeasonContract.View2 toggleView = getView();
        if (toggleView != null) {
            toggleView.setToggleState(SelectionAction.UNSELECT_ALL);
        }
    }

    public void selectAllRecordings() {
        // Exits the selection's edit mode before the selector is refreshed and the toggle set to
        // SELECT_ALL.
        recordingSelection.exitEditMode();

        SeasonContract.View2 view = getView();
        if (view != null) {
            view.setHubItemSelector(this);
        }

        SeasonContract.View2 toggleView = getView();
        if (toggleView != null) {
            toggleView.setToggleState(SelectionAction.SELECT_ALL);
        }
    }

    public void resetSelection() {
        recordingSelection.reset();
    }

    public void removeSelectedRecordings() {
        // Removes the ids in the current selection, with the allSeries flag set to true.
        deleteRecordings(true);
    }

    @Override
    public void onEditClicked() {
        SeasonContract.View2 view = getView();
        if (view != null) {
            view.showCount(getMaxCount());
        }
    }

    public void toggleItemSelection(HubItemViewState<ProgramHubItem> hubItemViewState) {
        // An item without a recording id is ignored, and selection, selector and toggle stay
        // unchanged.
        Long recordingId = hubItemViewState.getHubItem().getRecordingId();
        if (recordingId != null) {
            recordingSelection.toggleRecording(recordingId);

            SeasonContract.View2 view = getView();
            if (view != null) {
                view.setHubItemSelector(this);
            }

            // The toggle offers UNSELECT_ALL when isAllSelected holds after this toggle, and
            // SELECT_ALL otherwise.
            if (isAllSelected()) {
                SeasonContract.View2 toggleView = getView();
                if (toggleView != null) {
                    toggleView.setToggleState(SelectionAction.UNSELECT_ALL);
                }
            } else {
                SeasonContract.View2 toggleView = getView();
                if (toggleView != null) {
                    toggleView.setToggleState(SelectionAction.SELECT_ALL);
                }
            }
        }
    }

    private boolean isAllSelected() {
        // True when the size of the selection's id list equals its recording count, which
        // applySortOptions sets from the options' total count.
        return getMaxCount() == recordingSelection.getRecordingCount();
    }

    @Override
    public boolean isSelectable(HubItemViewState<ProgramHubItem> hubItemViewState) {
        Long recordingId = hubItemViewState.getHubItem().getRecordingId();
        // An item is selectable only when it has a recording id and that id is in the shared
        // selection's id list.
        return recordingId != null && recordingSelection.getRecordingIds().contains(recordingId);
    }

    @Override
    public int getMaxCount() {
        return recordingSelection.getRecordingIds().size();
    }

    private void deleteRecordings(boolean allSeries) {
        // The removal takes the ids in the selection at the moment of the call; results are
        // observed on the main scheduler, so the view calls below run there.
        Single<RecordingsBatchRemovalResponse> single = batchRecordingRemovalUseCase.execute(new RemoveRecordingsBatch.Params.ByRecordingIds(recordingSelection.getRecordingIds(), allSeries))
                .observeOn(observeOnScheduler.getMainScheduler())
                .doOnSuccess(r -> {
                    SeasonContract.View2 view = getView();
                    if (view != null) {
                        view.endEdit();
                    }

                    recordingSelection.reset();
                });

        batchRemovalDisposable = ObservableExtensionsKt.subscribeSingle(single, response -> {
            SeasonContract.View2 view = getView();
            if (view != null) {
                // The count shown comes from the response's id list, not from the selection, which
                // has already been reset by this point.
                view.showSelectedCount(response.getRecordingIds().size());
            }
            loadSeasons();
            return Unit.INSTANCE;
        });
    }
}
