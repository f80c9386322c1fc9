/*
 * Groups the view-side operations of a program bottom sheet into one nested interface. An
 * implementation shows program details, channel logo, recording options or a loading state, and
 * opens or closes the sheet.
 */
package com.lanvonex.mobile.components.common.bottomsheet;

import com.lanvonex.core.component.recording.RecordingViewState;
import com.lanvonex.core.model.ProgramBottomSheetData;

public interface ProgramBottomSheetContract {
    interface ProgramBottomSheetView {

        /**
         * Receives the program id, channel id and teaser id of the program whose details to open.
         */
        void startRecording(long programId, String teaserId, String trackingLabel);

        void dismissView();

        void showChannelLogo(String channelLogo);

        void showEpisodeInfo();

        void showEpisodeTitle(String episodeTitle);

        void showTitle(String title);

        void showRecordingOptions();

        void showLoading();

        /**
         * Receives the program data together with the recording variant that belongs to it in a
         * single call.
         */
        void showBottomSheet(ProgramBottomSheetData data, RecordingViewState.RecordingVariant variant);

        void hideBottomSheet();
    }
}
