/*
 * Defines the view that the sub-navigation presenter drives with loading, page, title and
 * batch-removal calls.
 */
package com.lanvonex.core.component.hub.navigation;

import com.lanvonex.core.component.hub.HubPage;
import com.lanvonex.core.component.hub.batchremoval.BatchRecordingRemovalModeData;

public interface SubNavigationContract {

    interface View {

        /**
         * Loading, batch-removal mode and content hiding have empty defaults, so a view may skip
         * them; the other methods must be implemented.
         */
        default void showLoading() {
        }

        default void showBatchRecordingRemovalMode(BatchRecordingRemovalModeData batchRecordingRemovalModeData) {
        }

        default void hideContent() {
        }

        void showHubPage(HubPage hubPage);

        void showTitle(String title);

        void hideLoading();

        void showContentLoaded();


        void showBatchRemovalTab();

    }

}
