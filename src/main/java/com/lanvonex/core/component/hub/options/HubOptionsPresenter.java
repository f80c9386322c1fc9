/*
 * Drives the hub options menu. It keeps the current HubOptions, pushes sort and filter lists to a
 * bound view, and updates the edit button and selected count whenever the filter selection
 * changes. Rendering happens both when a view binds and when new options arrive, and each view
 * call is skipped while no view is bound. Filter taps mutate the ActiveFilters inside the held
 * HubOptions directly, so whoever supplied those options sees the change.
 */
package com.lanvonex.core.component.hub.options;

import android.view.KeyEvent;

import com.lanvonex.core.model.HubFilter;
import com.lanvonex.core.model.HubSort;
import com.lanvonex.core.presenter.LifecyclePresenter;

import java.util.List;

/**
 * Presenter which handles hub options - sorting and filtering
 */
public final class HubOptionsPresenter extends LifecyclePresenter<HubOptionsPresenter.HubOptionsPresenterView> {
    /**
     * Starts with empty options so that render works even before setHubOptions is called.
     */
    private HubOptions hubOptions = new HubOptions();

    public HubOptionsPresenter() {
    }

    @Override
    public void bindView(HubOptionsPresenterView HubOptionsPresenterView) {
        super.bindView(HubOptionsPresenterView);
        // Rendering right after binding means a view bound after setHubOptions still receives the
        // current state.
        render();
    }

    /**
     * Render with new data
     */
    public void setHubOptions(final HubOptions hubOptions) {
        this.hubOptions = hubOptions;
        render();
    }

    private void render() {
        final HubOptionsPresenterView view = getView();
        if (view != null) {
            if (hubOptions.getAvailableSortings().isEmpty()) {
                view.hideFilters();
            } else {
                view.showSorts(hubOptions.getAvailableSortings(), hubOptions.getActiveSort());
            }

            if (hubOptions.getAvailableFilters().isEmpty()) {
                view.hideSorts();
            } else {
                view.showFilters(hubOptions.getAvailableFilters(), hubOptions.getActiveFilters());
                // The count shown is the number of selected filter values across all parameters,
                // not HubOptions' total count.
                updateTotalCount(hubOptions.getActiveFilters().getSelectedCount());
            }
        }
    }

    /**
     * Handle key events
     */
    public boolean handleKeyEvent(KeyEvent keyEvent, int keyCode) {
        // Only key-down is handled; key-up and any other key return false, so the caller can
        // handle them.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    HubOptionsPresenterView view = getView();
                    if (view != null) {
                        view.closeMenu();
                    }
                    // Returns true even when no view is bound, so DPAD-left is consumed either
                    // way.
                    return true;
            }
        }

        return false;
    }

    /**
     * Render view active sort option
     */
    public void selectSort(String sort) {
        HubOptionsPresenterView view = getView();
        if (view != null) {
            // Only the view is updated; the active sort held in hubOptions stays unchanged.
            view.showSort(sort);
        }
    }

    /**
     * Render view to change filter state (select or de-select)
     */
    public void selectFilter(String param, String value, boolean selected) {
        HubOptionsPresenterView view = getView();
        if (view != null) {
            // The view is updated before the model, and when no view is bound the selection is not
            // recorded at all.
            view.showFilter(param, value, selected);
            if (selected) {
                hubOptions.getActiveFilters().addFilter(param, value);
            } else {
                if (!selected) {
                    hubOptions.getActiveFilters().removeFilter(param, value);
                }
            }

            // Recounts the whole selection; selecting a second value for a parameter that already
            // holds one moves the count from 1 to 2.
            updateTotalCount(hubOptions.getActiveFilters().getSelectedCount());
        }
    }

    private void updateTotalCount(int count) {
        final HubOptionsPresenterView view = getView();
        if (view != null) {
            // A zero count hides both the edit button and the count, and any positive count shows
            // both.
            if (count > 0) {
                view.showEditButton();
                view.showCount(count);
            } else {
                view.hideEditButton();
                view.hideCount();
            }
        }
    }

    public void resetEdit() {
        final HubOptionsPresenterView view = getView();
        if (view != null) {
            // Only the view is told to clear; no state held here is reset.
            view.clearEdit();
        }
    }

    /**
     * Interface to render hub options
     */
    public interface HubOptionsPresenterView {

        /**
         * Show feedback about count of options selected
         */
        void showCount(int count);

        /**
         * Show selection feedback for sorting
         */
        void showSort(String sort);

        /**
         * Show selection feedback for filtering
         */
        void showFilter(String param, String filterName, boolean selected);

        /**
         * Create view with filters
         */
        void showFilters(List<HubFilter> filters, ActiveFilters activeFilters);

        /**
         * Create view with sorting options
         */
        void showSorts(List<HubSort> sortings, String activeSort);

        /**
         * Close menu overlay
         */
        void closeMenu();

        /**
         * Remove view with menu and it's contents
         */
        void hideFilters();

        /**
         * Remove view with sorting options and it's contents
         */
        void hideSorts();

        void hideEditButton();

        void showEditButton();

        void hideCount();

        void clearEdit();
    }
}
