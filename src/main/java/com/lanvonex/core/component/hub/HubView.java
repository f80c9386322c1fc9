package com.lanvonex.core.component.hub;

import com.lanvonex.core.component.base.ComponentView;
import com.lanvonex.core.component.hub.events.HubActionListener;
import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState;
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem;
import com.lanvonex.core.component.recording.RecordingViewState;
import com.lanvonex.core.util.Tracking;

/**
 * View contract for hubs; DefaultImpls holds static defaults that mostly delegate to
 * HubActionListener.
 */
public interface HubView extends ComponentView, HubActionListener {
    public static final class DefaultImpls {
        public static void doNothing(HubView hubView) {
        }

        public static void hideBanner(HubView hubView) {
            HubActionListener.DefaultImpls.hideBanner(hubView);
        }

        public static void hideMessage(HubView hubView) {
            HubActionListener.DefaultImpls.hideMessage(hubView);
        }

        public static void hideProgress(HubView hubView) {
            HubActionListener.DefaultImpls.hideProgress(hubView);
        }

        public static void showBanner(HubView hubView) {
            HubActionListener.DefaultImpls.showBanner(hubView);
        }

        /**
         * Despite its name, showMessage with a position forwards to removeItem.
         */
        public static void showMessage(HubView hubView, int position) {
            HubActionListener.DefaultImpls.removeItem(hubView, position);
        }

        public static void showProgress(HubView hubView) {
            HubActionListener.DefaultImpls.showProgress(hubView);
        }

        /**
         * Despite its name, showTitledMessage forwards its arguments unchanged to openTeaser.
         */
        public static void showTitledMessage(HubView hubView, int position, String title, Long id, String trackingReferenceLabel) {
            HubActionListener.DefaultImpls.openTeaser(hubView, position, title, id, trackingReferenceLabel);
        }
    }

    void showRecordingAction(long recordingId, Tracking.TrackingObject trackingObject);

    void showRecordingConfirmation();

    void showRecordingState(HubItemViewState<ProgramHubItem> hubItemViewState, RecordingViewState recordingViewState);

    void showSeriesAction(long programId, String cid, Tracking.TrackingObject trackingObject);

    void showUnrecordAction(String cid, Tracking.TrackingObject trackingObject);
}
