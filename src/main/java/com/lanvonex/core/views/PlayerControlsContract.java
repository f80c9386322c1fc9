/*
 * Declares the view side of the player controls: the calls a presenter makes to show spinners,
 * seek hints, seek timers, record dialogs, titles, progress and whole view-state objects. View2
 * also inherits the recording-button setters of RecordingButtonView.
 */
package com.lanvonex.core.views;

import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.StreamInfoViewState;
import com.lanvonex.core.component.recording.RecordingButtonView;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.util.Tracking;

public interface PlayerControlsContract {
    interface View2 extends RecordingButtonView {

        void showSpinner();

        void showSeekOffset(int offset);

        void showProgram(ProgramBaseInfo program);

        void showRecordDialog(ProgramInfo program, Tracking.TrackingObject trackingObject, long phase, boolean recordFollowingEnabled, boolean localAd);

        void setTitle(CharSequence text);

        void showSeekTimer(String channelId, Tracking.TrackingObject trackingObject, long elapsedMillis, int seekQuality, boolean hideAfterSeconds);

        void showRecordingConfirm(String programId, Tracking.TrackingObject trackingObject, boolean state);

        void setControlsVisible(boolean visible);

        void hideSpinner();

        void showSeekHint();

        void hideSeekHint();

        void showPaused();

        void showContentLoading();

        void clearState();

        void setPlayerControlStreamInfoViewState(StreamInfoViewState viewState);

        void setPlayerControlsViewState(PlayerControlsViewState viewState);

        /**
         * PlayerControlsPresenter.pushProgress passes null here when seekTo cannot compute a
         * position, so implementations must accept a missing progress.
         */
        void setProgress(PlaybackProgress mapper);
    }
}
