/*
 * Callbacks that SeriesPresenter invokes from main-scheduler callbacks to render the series
 * screen: the loaded series, the season number, the loading indicator and each outcome of a
 * recording request. DefaultImpls holds static bridges that forward each HubView default method to
 * HubView.DefaultImpls, so Java implementers can call the inherited defaults.
 */
package com.lanvonex.core.component.hub.series;

import com.lanvonex.core.component.hub.HubView;

public interface SeriesView
extends HubView {
    /**
     * Called when an eligible series loads with recording enabled. hideLoading2 is its counterpart
     * and is also called after any failed recording request.
     */
    public void showLoading2();

    public void hideLoading2();

    /**
     * numToRecord is parsed from the 409 error's num_to_record value. seriesTitle is empty when no
     * series has loaded yet.
     */
    public void showRecordingConflict(int numToRecord, String seriesTitle);

    public void showSeries(SeriesViewState seriesViewState);

    /**
     * Called when loading the series fails with error code 450.
     */
    public void onFilterClick();

    public void showSeasonNumber(int seasonNumber);

    public void showRecordingStopped();

    public void showRecordingSuccess();

    /**
     * Called when the series recording request fails with error code 428.
     */
    public void showRecordingLimitReached();

    public static final class DefaultImpls {
        public static void doNothing(SeriesView seriesView) {
            HubView.DefaultImpls.doNothing(seriesView);
        }

        public static void showMessage(SeriesView seriesView, int messageId) {
            HubView.DefaultImpls.showMessage(seriesView, messageId);
        }

        public static void showTitledMessage(SeriesView seriesView, int messageId, String title, Long timestamp, String trackingReferenceLabel) {
            HubView.DefaultImpls.showTitledMessage(seriesView, messageId, title, timestamp, trackingReferenceLabel);
        }

        public static void hideMessage(SeriesView seriesView) {
            HubView.DefaultImpls.hideMessage(seriesView);
        }

        public static void showBanner(SeriesView seriesView) {
            HubView.DefaultImpls.showBanner(seriesView);
        }

        public static void hideBanner(SeriesView seriesView) {
            HubView.DefaultImpls.hideBanner(seriesView);
        }

        public static void showProgress(SeriesView seriesView) {
            HubView.DefaultImpls.showProgress(seriesView);
        }

        public static void hideProgress(SeriesView seriesView) {
            HubView.DefaultImpls.hideProgress(seriesView);
        }
    }

}
