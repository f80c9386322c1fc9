/*
 * Presents a paged teaser collection and a multi-select mode for removing recordings. bindView
 * subscribes to the wrapped TeaserCollectionPresenter's teaser list, title, sub-navigation id and
 * options streams, then loads page 0 with the current filters and sort. Sort and filter changes
 * edit the shared hubOptions and trigger a delayed reload. Item taps toggle ids in the shared
 * RecordingSelectionState, whose edit mode flips the meaning of its id list. Removal sends either
 * the ids alone or the collection, filters and excluded ids, then ends editing and reloads.
 */
package com.lanvonex.core.component.hub.collection;

import com.lanvonex.core.component.hub.batch.RemoveRecordingsBatch;
import com.lanvonex.core.component.hub.teaser2.TeaserViewState;
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState;
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem;
import com.lanvonex.core.component.hub.options.ActiveFilters;
import com.lanvonex.core.component.hub.options.HubItemSelector;
import com.lanvonex.core.component.hub.options.HubOptions;
import com.lanvonex.core.component.hub.options.RecordingSelectionState;
import com.lanvonex.core.component.hub.options.SelectionAction;
import com.lanvonex.core.presenter.LifecyclePresenter;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ObservableExtensionsKt;
import com.lanvonex.core.util.Tracking;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for a teaser collection that also handles selecting and removing recordings.
 */
public final class RecordingSelectionPresenter extends LifecyclePresenter<TeaserCollectionView> implements HubItemSelector {
    /**
     * Source of the teaser pages and of every stream this presenter forwards to the view;
     * detachView disposes it.
     */
    private final TeaserCollectionPresenter teaserCollectionPresenter;
    private final DelayedRunner simpleTimer;
    private final AnalyticsTracker trackingHelper;
    private final ObserveOnScheduler observeOnScheduler;
    private final RemoveRecordingsBatch batchRecordingRemovalUseCase;
    private final RecordingSelectionState recordingSelection;
    /**
     * Starts as a default instance and is replaced by each options emission, so local sort or
     * filter edits last only until the next emission.
     */
    private HubOptions hubOptions;
    /**
     * Subscription handles stay null until bindView creates them; each subscribe method disposes
     * the old handle first, so binding again does not leave duplicate subscriptions.
     */
    private Disposable titleDisposable;
    private Disposable teaserDisposable;
    private Disposable subNavigationDisposable;
    private Disposable optionsDisposable;

    public RecordingSelectionPresenter(
        TeaserCollectionPresenter teaserCollectionRepository,
        DelayedRunner simpleTimer,
        AnalyticsTracker trackingHelper,
        ObserveOnScheduler observeOnScheduler,
        RemoveRecordingsBatch batchRecordingRemovalUseCase,
        RecordingSelectionState recordingSelection) {
        // The teaserCollectionRepository argument is kept as the presenter that serves teaser
        // data.
        this.teaserCollectionPresenter = teaserCollectionRepository;
        this.simpleTimer = simpleTimer;
        this.trackingHelper = trackingHelper;
        this.observeOnScheduler = observeOnScheduler;
        this.batchRecordingRemovalUseCase = batchRecordingRemovalUseCase;
        this.recordingSelection = recordingSelection;
        this.hubOptions = new HubOptions();
    }

    public final String getTitle() {
        // The collection's content id, not a display title, is what removeRecordings sends to the
        // batch removal.
        return this.teaserCollectionPresenter.getContentId();
    }

    @Override
    public void bindView(TeaserCollectionView view) {
        super.bindView(view);
        // The subscriptions are set up before resetAndLoad so that results of the first page load
        // already have subscribers.
        subscribeTeaserViewStates();
        subscribeTitle();
        subscribeSubNavigationPublicId();
        subscribeOptions();
        view.addScrollListener();
        // Loads page 0 with whatever options are held at bind time, which is a default HubOptions
        // until an options emission replaces it.
        resetAndLoad(this.hubOptions.getActiveFilters(), this.hubOptions.getActiveSort());
    }

    @Override
    public void detachView() {
        // Disposes the teaser source as well as the four subscriptions; the handles are not
        // cleared, which is harmless because each subscribe method disposes before reassigning.
        this.teaserCollectionPresenter.dispose();
        Disposable disposable = this.titleDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = this.teaserDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = this.subNavigationDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = this.optionsDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public final void loadPage(int pageIndex) {
        // Uses the options held at the moment of the call, unlike reloadTeasers, which reads them
        // before its delay.
        loadPage(pageIndex, this.hubOptions.getActiveFilters(), this.hubOptions.getActiveSort());
    }

    private void loadPage(int pageIndex, ActiveFilters activeFilters, String activeSort) {
        this.teaserCollectionPresenter.loadTeaserPage(pageIndex, activeFilters.toParams(), activeSort);
    }

    public final void reloadTeasers() {
        // The filters and sort are read when the call is made, so an options emission arriving
        // during the 500 ms delay does not change what this reload requests.
        final ActiveFilters activeFilters = this.hubOptions.getActiveFilters();
        final String activeSort = this.hubOptions.getActiveSort();
        this.simpleTimer.schedule(500L, new DelayedRunner.Callback() {
            @Override
            public final void onDelayElapsed() {
                TeaserCollectionPresenter teaserCollectionPresenter = RecordingSelectionPresenter.this.teaserCollectionPresenter;

                // Clears the teasers before page 0 is loaded again, so the reloaded list starts
                // empty instead of appending to the old pages.
                teaserCollectionPresenter.clearTeasers();
                RecordingSelectionPresenter.this.resetAndLoad(activeFilters, activeSort);
                TeaserCollectionView view = RecordingSelectionPresenter.this.getView();
                if (view != null) {
                    view.scrollToTop();
                }
            }
        });
    }

    private void subscribeTeaserViewStates() {
        Disposable disposable = this.teaserDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.teaserDisposable = ObservableExtensionsKt.subscribeObservable(this.teaserCollectionPresenter.observeTeaserViewStates(), new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((List<? extends TeaserViewState<?>>) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(List<? extends TeaserViewState<?>> list) {
                // An empty list asks the view to refresh instead of being set as the teaser list.
                if (list.isEmpty()) {
                    TeaserCollectionView view = RecordingSelectionPresenter.this.getView();
                    if (view != null) {
                        view.refreshView();
                    }
                } else {
                    TeaserCollectionView view2 = RecordingSelectionPresenter.this.getView();
                    if (view2 != null) {
                        view2.setTeaserViewStateList(list);
                    }
                }
            }
        });
    }

    private void subscribeTitle() {
        Disposable disposable = this.titleDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.titleDisposable = ObservableExtensionsKt.subscribeObservable(this.teaserCollectionPresenter.observeTitle(), new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                TeaserCollectionView view = RecordingSelectionPresenter.this.getView();
                if (view != null) {
                    view.setTitle(str);
                }
            }
        });
    }

    private void subscribeSubNavigationPublicId() {
        Disposable disposable = this.subNavigationDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.subNavigationDisposable = ObservableExtensionsKt.subscribeObservable(this.teaserCollectionPresenter.observeSubNavigationPublicId(), new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                TeaserCollectionView view = RecordingSelectionPresenter.this.getView();
                if (view != null) {
                    view.setSubNavigationPublicId(str);
                }
            }
        });
    }

    private void subscribeOptions() {
        Disposable disposable = this.optionsDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.optionsDisposable = ObservableExtensionsKt.subscribeObservable(this.teaserCollectionPresenter.observeOptions(), new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((HubOptions) obj);
                return Unit.INSTANCE;
            }

            // Every options emission goes through applyHubOptions, which replaces hubOptions and
            // updates the recording count used by selection.
            public final void invoke(HubOptions hubOptions) {
                applyHubOptions(hubOptions);
            }
        });
    }

    private void resetAndLoad(ActiveFilters activeFilters, String activeSort) {
        TeaserCollectionView view = getView();
        if (view != null) {
            // Gives the view the pagination before loading page 0, so the first page is loaded
            // under the same pagination the view holds.
            view.setPagination(this.teaserCollectionPresenter.getPagination());
        }
        loadPage(0, activeFilters, activeSort);
    }

    public final void showHubOptions() {
        TeaserCollectionView view = getView();
        if (view != null) {
            view.setHubOptions(this.hubOptions);
        }
    }

    public final void changeSort(String newSort) {
        // Intrinsics.areEqual handles null on either side; picking the current sort again causes
        // no reload and no tracking event.
        if (!Intrinsics.areEqual((Object) this.hubOptions.getActiveSort(), (Object) newSort)) {
            this.hubOptions.setActiveSort(newSort);
            reloadTeasers();
            this.trackingHelper.trackEvent(null, null, Tracking.Category.teaserCollectionsCategory, Tracking.ActionEvent.sortAction, newSort);
        }
    }

    /**
     * A checked box adds the filter value and an unchecked one removes it; only adding is reported
     * to analytics.
     */
    public final void applyFilter(String filterParam, String filterValue, boolean isChecked) {
        if (isChecked) {
            addFilter(filterParam, filterValue);
        } else if (!isChecked) {
            removeFilter(filterParam, filterValue);
        }
    }

    private void applyHubOptions(HubOptions hubOptions) {
        this.hubOptions = hubOptions;
        // This total is what getMaxCount subtracts from in edit mode, e.g. a total of 40 with 3
        // excluded ids gives 37.
        this.recordingSelection.setRecordingCount(hubOptions.getTotalCount());
        TeaserCollectionView view = getView();
        if (view != null) {
            // Example: 2 selected filters show the badge with 2; none hides it.
            int selectedCount = hubOptions.getActiveFilters().getSelectedCount();

            // 0 is View.VISIBLE, 8 is View.GONE
            int badgeVisibility;
            if (selectedCount > 0) {
                badgeVisibility = 0;
            } else {
                badgeVisibility = 8;
            }

            view.showCounts(badgeVisibility, selectedCount);
            view.setEditMode(hubOptions.getMode());
        }
    }

    private void addFilter(String filterParameter, String filterValue) {
        // The filter set held by the current hubOptions is changed in place before reloadTeasers
        // reads it.
        this.hubOptions.getActiveFilters().addFilter(filterParameter, filterValue);
        reloadTeasers();
        this.trackingHelper.trackEvent(null, null, Tracking.Category.teaserCollectionsCategory, Tracking.ActionEvent.filterAction, filterParameter);
    }

    private void removeFilter(String filterParameter, String filterValue) {
        this.hubOptions.getActiveFilters().removeFilter(filterParameter, filterValue);
        reloadTeasers();
    }

    /**
     * The edit bar's taps, as SeasonPresenter answers them: edit starts the selection mode, close
     * ends it, and remove (showSelectedCount) asks to confirm the removal of the selected count.
     */
    public final void showLoading() {
        TeaserCollectionView view = getView();
        if (view != null) {
            view.startEdit();
        }
    }

    public final void hideLoading() {
        TeaserCollectionView view = getView();
        if (view != null) {
            view.endEdit();
        }
    }

    public final void clearSelection() {
        // Only resets the selection state; the view's edit mode and toggle are left as they are.
        this.recordingSelection.reset();
    }

    public final void deselectAll() {
        // Entering edit mode makes isSelectable treat the listed ids as exclusions, so every item
        // not in the list counts as selected and the toggle is set to UNSELECT_ALL.
        this.recordingSelection.enterEditMode();
        TeaserCollectionView view = getView();
        if (view != null) {
            // Handing the view this selector again lets it re-query isSelectable and getMaxCount
            // after the state change.
            view.setHubItemSelector(this);
        }
        view = getView();
        if (view != null) {
            view.setToggleState(SelectionAction.UNSELECT_ALL);
        }
    }

    public final void selectAll() {
        // Leaving edit mode makes the list hold the selected ids, and the toggle is set to
        // SELECT_ALL.
        this.recordingSelection.exitEditMode();
        TeaserCollectionView view = getView();
        if (view != null) {
            view.setHubItemSelector(this);
        }
        view = getView();
        if (view != null) {
            view.setToggleState(SelectionAction.SELECT_ALL);
        }
    }

    public final void showSelectedCount() {
        TeaserCollectionView view = getView();
        if (view != null) {
            // The dialog gets the selected count from getMaxCount, which depends on the edit mode.
            view.showRemovalDialog(getMaxCount());
        }
    }

    public final void onRemoveClicked() {
        // Removal from this path always asks for series to be removed too.
        removeRecordings(true);
    }

    private boolean areAllSelected() {
        // True when the selected count equals the total, e.g. edit mode with no excluded ids gives
        // 40 - 0 == 40, or outside edit mode 40 listed ids out of 40.
        return getMaxCount() == this.recordingSelection.getRecordingCount();
    }

    public final void onItemClicked(HubItemViewState<ProgramHubItem> hubItemViewState) {
        Long recordingId;
        recordingId = hubItemViewState.getHubItem().getRecordingId();
        // Items without a recording id cannot be toggled; the tap changes nothing.
        if (recordingId != null) {
            long longValue = ((Number) recordingId).longValue();
            this.recordingSelection.toggleRecording(longValue);
            TeaserCollectionView view = getView();
            if (view != null) {
                view.setHubItemSelector(this);
            }
            // After the toggle the toggle control offers UNSELECT_ALL once everything is selected
            // and SELECT_ALL otherwise, e.g. excluding one of 40 in edit mode gives 39 and
            // SELECT_ALL.
            if (areAllSelected()) {
                view = getView();
                if (view != null) {
                    view.setToggleState(SelectionAction.UNSELECT_ALL);
                }
            } else {
                view = getView();
                if (view != null) {
                    view.setToggleState(SelectionAction.SELECT_ALL);
                }
            }
        }
    }

    @Override
    public boolean isSelectable(HubItemViewState<ProgramHubItem> hubItemViewState) {
        Long recordingId = hubItemViewState.getHubItem().getRecordingId();
        if (recordingId != null) {
            long programIdAsLong = ((Number) recordingId).longValue();
            boolean inEditingMode = this.recordingSelection.isInEditMode();
            // Example: in edit mode, id 7 missing from the list is selectable; outside edit mode,
            // it must be in the list.
            boolean recordingIdsListContainsId = this.recordingSelection.getRecordingIds().contains(programIdAsLong);
            // In edit mode the listed ids are the excluded ones, otherwise they are the selected ones
            if (inEditingMode && !recordingIdsListContainsId || !inEditingMode && recordingIdsListContainsId) {
                return true;
            } else {
                return false;
            }
        } else {
            // An item without a recording id is never shown as selected.
            return false;
        }
    }

    @Override
    public int getMaxCount() {
        // In edit mode the count is the total minus the excluded ids, e.g. 40 - 3 = 37; otherwise
        // it is the number of listed ids.
        return this.recordingSelection.isInEditMode() ? this.recordingSelection.getRecordingCount() - this.recordingSelection.getRecordingIds().size() : this.recordingSelection.getRecordingIds().size();
    }

    private void removeRecordings(boolean shouldRemoveSeries) {
        List recordingIds = this.recordingSelection.getRecordingIds();

        RemoveRecordingsBatch.Params params;
        // In edit mode the list holds exclusions, so the request names the collection and its
        // active filters and passes the ids as the ones to keep out; otherwise it names the ids
        // directly.
        if (this.recordingSelection.isInEditMode()) {
            params = new RemoveRecordingsBatch.Params.ByTeaserCollection(getTitle(), recordingIds, this.hubOptions.getActiveFilters().toParams(), shouldRemoveSeries);
        } else {
            params = new RemoveRecordingsBatch.Params.ByRecordingIds(recordingIds, shouldRemoveSeries);
        }

        // The result is observed on the main scheduler because the callbacks touch the view;
        // ending the selection mode and resetting the selection run before the subscriber reports the
        // removed count and reloads.
        Single batchRecordingRemovalUseCase = this.batchRecordingRemovalUseCase.execute(params).observeOn(this.observeOnScheduler.getMainScheduler()).doOnSuccess(new Consumer<RecordingsBatchRemovalResponse>() {
            @Override
            public final void accept(RecordingsBatchRemovalResponse ignore) {
                TeaserCollectionView view = RecordingSelectionPresenter.this.getView();
                if (view != null) {
                    view.endEdit();
                }
                RecordingSelectionPresenter.this.recordingSelection.reset();
            }
        });

        ObservableExtensionsKt.subscribeSingle(batchRecordingRemovalUseCase, new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((RecordingsBatchRemovalResponse) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(RecordingsBatchRemovalResponse recordingsBatchRemovalResponse) {
                TeaserCollectionView view = RecordingSelectionPresenter.this.getView();
                if (view != null) {
                    // The success message uses the number of ids the response reports as removed,
                    // not the locally selected count.
                    view.showRemovalSuccess(recordingsBatchRemovalResponse.getRecordingIds().size());
                }
                // reloadTeasers waits 500 ms and then reloads from page 0, so the removed
                // recordings drop out of the list.
                reloadTeasers();
            }
        });
    }
}
