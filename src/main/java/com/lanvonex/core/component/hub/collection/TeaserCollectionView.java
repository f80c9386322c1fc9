/*
 * Contract through which presenter-side code drives a teaser collection screen. It has setters for
 * the title, sub navigation id, page size and teaser view state list, and optional hooks with
 * empty defaults. It also has a listener interface for user actions and static helpers that
 * forward option calls to HubOptionsContract defaults.
 */
package com.lanvonex.core.component.hub.collection;

import com.lanvonex.core.component.hub.options.HubItemSelector;
import com.lanvonex.core.component.hub.options.HubOptionsContract;
import com.lanvonex.core.component.hub.options.SelectionAction;
import com.lanvonex.core.component.hub.teaser2.TeaserViewState;

import java.util.List;

public interface TeaserCollectionView extends HubOptionsContract {

    void setSubNavigationPublicId(String subNavigationPublicId);

    void refreshView();

    void setPagination(int pagination);

    /**
     * Accepts a list of any TeaserViewState subtype, so a presenter's List of TeaserViewState can
     * be passed directly.
     */
    void setTeaserViewStateList(List<? extends TeaserViewState<?>> teaserViewStateList);

    void setTitle(String title);

    /**
     * Optional view callbacks; a view without an edit bar, a scroll position or a loading
     * indicator of its own leaves them empty.
     */
    default void addScrollListener() {
    }

    default void scrollToTop() {
    }

    /**
     * The count argument is passed in by the caller for the removal dialog and success messages.
     */
    default void showRemovalDialog(int count) {
    }

    default void showRemovalSuccess(int count) {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    /**
     * Callbacks from the view side: attach hands over the view, and the others report a chosen
     * content id, a retry request or a close.
     */
    interface TeaserCollectionViewListener {
        void attach(TeaserCollectionView view);

        void onSelected(String contentId);

        void onRetry();

        void onClose();
    }

    /**
     * Each helper forwards to one HubOptionsContractDefaults method under a different name.
     * setOptionsIndex calls showCount, attachOptions calls showOptions, and detachOptionsWithIndex
     * calls showSelectedCount.
     */
    final class TeaserCollectionViewDefaults {
        public static void attachOptions(TeaserCollectionView teaserCollectionView) {
            HubOptionsContract.HubOptionsContractDefaults.showOptions(teaserCollectionView);
        }

        public static void setOptionsIndex(TeaserCollectionView teaserCollectionView, int index) {
            HubOptionsContract.HubOptionsContractDefaults.showCount(teaserCollectionView, index);
        }

        public static void setOptionsToggleState(TeaserCollectionView teaserCollectionView, SelectionAction selectionAction) {
            HubOptionsContract.HubOptionsContractDefaults.setToggleState(teaserCollectionView, selectionAction);
        }

        public static void setOptionsItemSelectedProvider(TeaserCollectionView teaserCollectionView, HubItemSelector hubItemSelectedProvider) {
            HubOptionsContract.HubOptionsContractDefaults.setHubItemSelector(teaserCollectionView, hubItemSelectedProvider);
        }

        public static void detachOptions(TeaserCollectionView teaserCollectionView) {
            HubOptionsContract.HubOptionsContractDefaults.hideOptions(teaserCollectionView);
        }

        public static void detachOptionsWithIndex(TeaserCollectionView teaserCollectionView, int index) {
            HubOptionsContract.HubOptionsContractDefaults.showSelectedCount(teaserCollectionView, index);
        }
    }
}
