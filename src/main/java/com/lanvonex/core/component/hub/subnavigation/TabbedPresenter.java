/*
 * Base presenter that holds the current tab state, starting as an empty list with index -1. It
 * renders that state to each view as soon as the view is bound.
 */
package com.lanvonex.core.component.hub.subnavigation;

import com.lanvonex.core.presenter.LifecyclePresenter;

import java.util.List;

public class TabbedPresenter<T> extends LifecyclePresenter<SubNavigationContract.View<T>> {
    private SubNavigationTabsState<T> state;

    public TabbedPresenter() {
        state = new SubNavigationTabsState<>(kotlin.collections.CollectionsKt.emptyList(), -1);
    }

    public final void setState(SubNavigationTabsState<T> value) {
        state = value;
    }

    public final SubNavigationTabsState<T> getState() {
        return state;
    }

    @Override
    public void bindView(SubNavigationContract.View<T> view) {
        super.bindView(view);
        // Rendering right after binding lets a rebound view show the last state without a new
        // load.
        view.renderState(state);
    }

    // No-op by default; subclasses build and publish the new state.
    public void updateTabs(List<? extends T> subNavigationTabs, int selectedIndex) {}
}
