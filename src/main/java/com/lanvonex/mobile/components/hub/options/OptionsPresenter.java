/*
 * Presenter for the hub options bar that keeps two separate states. mode decides which listener
 * callback the action button fires, and optionsViewState decides which layout the view shows. The
 * editing and selection calls move mode between EDIT, CANCEL and REMOVE and update the button text
 * at once. setOptionsViewState and refresh redraw the layout. Every call checks view and listener
 * for null before using them, so calls before setView or after clearView only change state.
 */
package com.lanvonex.mobile.components.hub.options;

import com.lanvonex.core.component.hub.options.HubEditMode;
import com.lanvonex.core.component.hub.options.HubOptionsContract;

/**
 * Presenter for the hub options bar: tracks the edit action mode and the options view state
 * and forwards the user's actions to the listener.
 */
public final class OptionsPresenter {
    private EditFilterAndSortContract.View2 view;
    private HubOptionsContract.HubOptionsContractListener listener;
    /**
     * Starts in EDIT, so an action before any editing call fires onSortClicked.
     */
    private OptionsMode mode = OptionsMode.EDIT;
    /**
     * Starts as NONE, which renderState draws by hiding the view.
     */
    private HubEditMode optionsViewState = HubEditMode.NONE;

    public final void setListener(HubOptionsContract.HubOptionsContractListener listener) {
        this.listener = listener;
    }

    public void setView(EditFilterAndSortContract.View2 view) {
        this.view = view;
    }

    public void clearView() {
        this.view = (EditFilterAndSortContract.View2) null;
    }

    public final void dismissView() {
        EditFilterAndSortContract.View2 view = this.view;

        if (view != null) {
            view.hideWithAnimation();
        }
    }

    public final void refresh() {
        renderState();
    }

    /**
     * Maps the current mode to one callback: EDIT fires onSortClicked, CANCEL fires onCloseClicked
     * and REMOVE fires onEditClicked. Without a listener nothing happens.
     */
    public void dispatchAction() {
        switch (mode) {
            case EDIT:
                 if (listener != null) {
                    listener.onSortClicked();
                }

                break;
            case CANCEL:
                 if (listener != null) {
                    listener.onCloseClicked();
                }

                break;
            case REMOVE:
                 if (listener != null) {
                    listener.onEditClicked();
                }

                break;
            default:
                break;
        }
    }

    public void onConfirm() {
       if (listener != null) {
            listener.onFilterClicked();
        }
    }

    public void cancelEditing() {
        mode = OptionsMode.CANCEL;

        EditFilterAndSortContract.View2 view = this.view;

        if (view != null) {
            view.showCancelText();
        }
    }

    public void startEditing() {
        mode = OptionsMode.EDIT;

        EditFilterAndSortContract.View2 view = this.view;

        if (view != null) {
            view.resetEditText();
        }
    }

    /**
     * A positive count selects REMOVE and shows the number; for example, a count of 3 shows 3.
     * Zero or a negative count falls back to CANCEL with the cancel text, so the next
     * dispatchAction fires onCloseClicked.
     */
    public void updateRemovalCount(int count) {
        if (count > 0) {
            mode = OptionsMode.REMOVE;

            EditFilterAndSortContract.View2 view = this.view;

            if (view != null) {
                view.showSelectedCount(count);
            }
        } else {
            mode = OptionsMode.CANCEL;

            EditFilterAndSortContract.View2 view = this.view;

            if (view != null) {
                view.showCancelText();
            }
        }
    }

    /**
     * Stores the state before rendering, so a later refresh redraws the same layout. A null state
     * makes the switch in renderState throw NullPointerException.
     */
    public final void setOptionsViewState(HubEditMode optionsViewState) {
        this.optionsViewState = optionsViewState;

        renderState();
    }

    /**
     * Each state picks one view call: NONE hides with animation, EDIT shows the edit layout, SORT
     * shows the sort-and-filter layout and EDIT_AND_SORT shows both.
     */
    private void renderState() {
        switch (this.optionsViewState) {
            case NONE:
                 EditFilterAndSortContract.View2 view = this.view;

                 if (view != null) {
                    view.hideWithAnimation();
                }

                 break;

            case EDIT:
                 EditFilterAndSortContract.View2 view2 = this.view;

                 if (view2 != null) {
                    view2.showEditLayout();
                }

                 break;

            case SORT:
                 EditFilterAndSortContract.View2 view3 = this.view;

                 if (view3 != null) {
                    view3.showSortAndFilterLayout();
                }

                 break;

            case EDIT_AND_SORT:
                 EditFilterAndSortContract.View2 view4 = this.view;

                 if (view4 != null) {
                    view4.showBothLayouts();
                }

                 break;
            default:
                break;
        }
    }

    public enum OptionsMode {
        EDIT,
        CANCEL,
        REMOVE
    }
}
