package com.lanvonex.core.component.hub.options;

/**
 * Contract specifies which kind of view could implement hub options contract
 */
public interface HubOptionsContract {

    /**
     * Show sorting and filter buttons. When button is pressed a {@link HubOptionsPresenter} should
     * provide options to render.
     */
    default void showOptions() {
    }

    /**
     * Show edit button and total number of selected items
     */
    default void showCount(int activeFiltersCount) {
    }


    /**
     * Shows the total item count together with the count of new items.
     */
    void showCounts(int totalCount, int newCount);

    /**
     * Set state for button which initiates collect
     */
    void setToggleState(SelectionAction toggleState);

    /**
     * Set provider for selecting items
     */
    void setHubItemSelector(HubItemSelector hubItemSelectedProvider);

    /**
     * Pass hub options to render
     */
    void setHubOptions(HubOptions hubOptions);

    /**
     * Set state for edit button
     */
    void setEditMode(HubEditMode mode);

    /**
     * Hide sorting and filter buttons and all related controls
     */
    default void hideOptions() {
    }

    /**
     * Show number of selected items
     */
    default void showSelectedCount(int count) {
    }

    void startEdit();

    void endEdit();

    /**
     * Interface for listening to user interaction with hub options
     */
    interface HubOptionsContractListener {
        /**
         * Filter button is tapped
         */
        void onFilterClicked();

        /**
         * Sort button is tapped
         */
        void onSortClicked();

        /**
         * Edit button is tapped
         */
        void onEditClicked();

        /**
         * Close button is tapped
         */
        void onCloseClicked();
    }

    /**
     * Empty no-op bodies for the listed contract methods, for implementations that have nothing to
     * show.
     */
    public static final class HubOptionsContractDefaults {

        public static void showOptions(HubOptionsContract hubOptionsContract) {

        }

        /**
         * The parameter name differs from the contract's activeFiltersCount; both carry the same
         * count.
         */
        public static void showCount(HubOptionsContract hubOptionsContract, int totalCount) {

        }

        public static void setToggleState(HubOptionsContract hubOptionsContract, SelectionAction toggleState) {

        }

        public static void setHubItemSelector(HubOptionsContract hubOptionsContract, HubItemSelector hubItemSelectedProvider) {

        }

        public static void hideOptions(HubOptionsContract hubOptionsContract) {

        }

        /**
         * Does nothing; implementations that show a selection count must provide their own.
         */
        public static void showSelectedCount(HubOptionsContract hubOptionsContract, int selectedRecordingCount) {

        }

    }
}
