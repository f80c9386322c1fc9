/*
 * Declares what a hub screen must do for HubPresenter: open program or series details and show
 * recording prompts, states and confirmations, on top of the general view behaviour inherited from
 * ComponentView and HubActionListener. The presenter calls these methods only on a bound view,
 * choosing each one from the action or use-case result it is handling.
 */
package com.lanvonex.core.component.hub;

import com.lanvonex.core.component.base.ComponentView;
import com.lanvonex.core.component.hub.events.HubActionListener;
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState;
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem;
import com.lanvonex.core.component.recording.RecordingViewState;
import com.lanvonex.core.util.Tracking;

/**
 * View contract for hubs; DefaultImpls holds static defaults that delegate to ComponentView.
 */
public interface HubView extends ComponentView, HubActionListener {
    public static final class DefaultImpls {
        public static void doNothing(HubView hubView) {
            ComponentView.DefaultImpls.doNothing(hubView);
        }

        public static void hideBanner(HubView hubView) {
            ComponentView.DefaultImpls.hideBanner(hubView);
        }

        public static void hideMessage(HubView hubView) {
            ComponentView.DefaultImpls.hideMessage(hubView);
        }

        public static void hideProgress(HubView hubView) {
            ComponentView.DefaultImpls.hideProgress(hubView);
        }

        public static void showBanner(HubView hubView) {
            ComponentView.DefaultImpls.showBanner(hubView);
        }

        public static void showMessage(HubView hubView, int position) {
            ComponentView.DefaultImpls.showMessage(hubView, position);
        }

        public static void showProgress(HubView hubView) {
            ComponentView.DefaultImpls.showProgress(hubView);
        }

        /**
         * Position, title, id and tracking label are passed on unchanged.
         */
        public static void showTitledMessage(HubView hubView, int position, String title, Long id, String trackingReferenceLabel) {
            ComponentView.DefaultImpls.showTitledMessage(hubView, position, title, id, trackingReferenceLabel);
        }
    }

    void openProgramDetails(long programId, String cid, String teaserId, Tracking.TrackingObject trackingObject);

    void openSeriesDetails(int seriesId, String cid, boolean recordingsOnly, Tracking.TrackingObject trackingObject);

    /**
     * Called after a successful cancel with the item's title, the cancelled id and the item's id.
     * This id is the one unDeleteRecording later sends.
     */
    void showRecordingCancelled(String title, long recordingId, String teaserId);

    void showRecordingAction(long recordingId, Tracking.TrackingObject trackingObject);

    /**
     * Called by removeSeriesRecording on success, either at once or after the timer delay.
     */
    void showRecordingConfirmation();

    /**
     * Called for ShowMoreInfo actions through onRecordingAction.
     */
    void showRecordingState(HubItemViewState<ProgramHubItem> hubItemViewState, RecordingViewState recordingViewState);

    void showSeriesAction(long programId, String cid, Tracking.TrackingObject trackingObject);

    /**
     * Called for PlayLive actions with the action's cid.
     */
    void showUnrecordAction(String cid, Tracking.TrackingObject trackingObject);
}
