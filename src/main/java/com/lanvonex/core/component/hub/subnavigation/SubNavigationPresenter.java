/*
 * Loads the tabs for a sub navigation id and keeps the view's tab state in step with the
 * selection. loadSubNavigation fetches the tabs on the IO scheduler and records a show event. It
 * then publishes the list with no selection and selects the first tab. selectTab moves the
 * selected index, tracks a click when a tab was already selected, and hands the tab to the view
 * through a zero delay timer. The state lives in TabbedPresenter, and updateTabs renders only when
 * it changes. unbindView cancels both the pending delivery and the running load.
 */
package com.lanvonex.core.component.hub.subnavigation;

import com.lanvonex.core.model.HubItemSubNavigationTab;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.Tracking;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SubNavigationPresenter extends TabbedPresenter<HubItemSubNavigationTab> {
    private final SubNavigationRepository subNavigationRepository;
    private final SchedulerProvider subscribeOnScheduler;
    private final ObserveOnScheduler observeOnScheduler;
    private final DelayedRunner delaySelectionTimer;
    private final AnalyticsTracker trackingHelper;

    /**
     * Id of the last load started. A repeat call with the same id is ignored until unbindView
     * clears the id of a load still running.
     */
    private String currentPublicId;
    /**
     * The current tab load, disposed before a new load replaces it.
     */
    private Disposable subscription;
    /**
     * First tab of the last loaded list, or null when that list was empty.
     */
    private HubItemSubNavigationTab selectedTab;

    public SubNavigationPresenter(
            SubNavigationRepository subNavigationRepository,
            SchedulerProvider subscribeOnScheduler,
            ObserveOnScheduler observeOnScheduler,
            DelayedRunner delaySelectionTimer,
            AnalyticsTracker trackingHelper) {
        super();
        this.subNavigationRepository = subNavigationRepository;
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
        this.delaySelectionTimer = delaySelectionTimer;
        this.trackingHelper = trackingHelper;
    }

    public void loadSubNavigation(final String subNavigationPublicId) {
        // currentPublicId starts null and areEqual treats two nulls as equal, so a first call with
        // null returns here without loading.
        if (Intrinsics.areEqual((Object) currentPublicId, (Object) subNavigationPublicId)) {
            return;
        }
        currentPublicId = subNavigationPublicId;

        // Disposing the previous load keeps its late result from overwriting the tabs of the new
        // id.
        if (subscription != null) {
            subscription.dispose();
        }

        // For an empty id the repository completes empty, so neither callback runs and the state
        // stays unchanged.
        subscription = subNavigationRepository.getTabs(subNavigationPublicId)
                .subscribeOn(subscribeOnScheduler.getIoScheduler())
                .observeOn(observeOnScheduler.getMainScheduler())
                .doOnSuccess((Consumer<? super List<HubItemSubNavigationTab>>) new Consumer<List<HubItemSubNavigationTab>>() {
                    @Override public void accept(List<HubItemSubNavigationTab> subNavigationTabs) {
                        // Runs on the main scheduler once per successful load and records the id
                        // that was loaded.
                        trackingHelper.trackEvent(null, null, Tracking.Category.tabNavigationCategory, Tracking.ActionEvent.showAction, subNavigationPublicId);
                    }
                })
                .subscribe((Consumer<? super List<HubItemSubNavigationTab>>) new Consumer<List<HubItemSubNavigationTab>>() {
                    @Override public void accept(List<HubItemSubNavigationTab> subNavigationTabs) {
                        // For an empty list firstOrNull gives null, and no tab gets selected.
                        selectedTab = kotlin.collections.CollectionsKt.firstOrNull(subNavigationTabs);
                        // Publishing with index -1 first means selectTab below finds no current
                        // tab, so the first selection after a load is not tracked as a click.
                        updateTabs(subNavigationTabs, -1);
                        if (selectedTab != null) {
                            selectTab(selectedTab);
                        }
                    }
                }, SubNavigationErrorHandler.INSTANCE);
    }

    @Override
    public void updateTabs(List<? extends HubItemSubNavigationTab> subNavigationTabs, int selectedIndex) {
        SubNavigationTabsState<HubItemSubNavigationTab> newState = new SubNavigationTabsState<>(subNavigationTabs, selectedIndex);
        // Equality compares list contents and index, so publishing the same list and selection
        // again neither stores nor renders anything.
        if (!Intrinsics.areEqual(newState, getState())) {
            setState(newState);

            SubNavigationContract.View<HubItemSubNavigationTab> view = getView();
            if (view != null) {
                view.renderState(getState());
            }
        }
    }

    @Override
    public void unbindView() {
        super.unbindView();
        // Cancels a tab delivery still waiting on the timer.
        delaySelectionTimer.cancel();
        if (this.subscription != null) {
            // A load still running is forgotten, so the same id can be loaded again after rebinding.
            if (!this.subscription.isDisposed()) {
                currentPublicId = null;
            }
            this.subscription.dispose();
        }
    }

    /**
     * Moves the selection to the given tab, then passes the tab to the view once the timer fires.
     */
    public void selectTab(final HubItemSubNavigationTab selectedSubNavigationTab) {
        List<HubItemSubNavigationTab> subNavigationTabs = getState().getSubNavigationTabs();
        // getOrNull gives null for index -1 or any index out of range, for example right after a
        // load published -1.
        HubItemSubNavigationTab currentTab = kotlin.collections.CollectionsKt.getOrNull(subNavigationTabs, getState().getSelectedIndex());
        // Choosing the tab that is already selected does nothing, not even a delivery to the view.
        if (Intrinsics.areEqual(currentTab, selectedSubNavigationTab)) {
            return;
        }

        // A click is tracked only when some tab was already selected.
        if (currentTab != null) {
            trackingHelper.trackEvent(null, null, Tracking.Category.tabNavigationCategory, Tracking.ActionEvent.clickTabAction, selectedSubNavigationTab.getContentId());
        }

        // A tab that is not in the list gives -1, which publishes the list with no selection, yet
        // the tab is still delivered below.
        int selectedTabIndex = subNavigationTabs.indexOf(selectedSubNavigationTab);
        updateTabs(subNavigationTabs, selectedTabIndex);
        // Even with zero delay the tab reaches the view through the timer callback, after the
        // state was rendered. The callback checks the view again because it may have been unbound
        // by then.
        delaySelectionTimer.schedule(0, new DelayedRunner.Callback() {
            @Override public void onDelayElapsed() {
                SubNavigationContract.View<HubItemSubNavigationTab> view = getView();
                if (view != null) {
                    view.receive(selectedSubNavigationTab);
                }
            }
        });
    }
}
