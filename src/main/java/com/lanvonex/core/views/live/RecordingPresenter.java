/*
 * Shows or hides a recording indicator for a program hub item. Each state change, timer refresh or
 * new data builds a RecordingViewState from the item's recording data and the program's start and
 * end. That state first goes to the optional listener, then to the bound view. A null or NONE
 * status hides the indicator; any other status sets the status icon and shows it.
 */
package com.lanvonex.core.views.live;

import com.lanvonex.core.component.hub.hubitemviewstate.HubItemViewState;
import com.lanvonex.core.component.hub.hubitemviewstate.ProgramHubItem;
import com.lanvonex.core.component.recording.RecordingBottomSheetBuilder;
import com.lanvonex.core.component.recording.RecordingViewState;
import com.lanvonex.core.util.DelayedRunner;

import org.joda.time.DateTime;

public final class RecordingPresenter extends LivePresenter<RecordingView> {

    private final RecordingBottomSheetBuilder recordingViewStateProvider;

    private HubItemViewState<ProgramHubItem> recordingData;

    private RecordingStateListener listener;

    public RecordingPresenter(DelayedRunner simpleTimer,
                              RecordingBottomSheetBuilder recordingViewStateProvider) {
        super(simpleTimer);
        this.recordingViewStateProvider = recordingViewStateProvider;
    }

    /**
     * Updates right away, so the view and listener reflect new data before the next timer tick.
     */
    public void setRecordingData(HubItemViewState<ProgramHubItem> recordingData) {
        this.recordingData = recordingData;
        updateState();
    }

    public void setListener(RecordingStateListener listener) {
        this.listener = listener;
    }

    public void setRecordingStateListener(RecordingStateListener listener) {
        setListener(listener);
    }

    @Override
    public void refresh() {
        updateState();
    }

    @Override
    public void onStateChanged(LiveState liveState) {
        updateState();
    }

    /**
     * Does nothing until recording data is set. Without a bound view, the listener is still
     * notified.
     */
    private void updateState() {
        if (recordingData != null) {
            RecordingViewState recordingViewState = buildRecordingViewState(recordingData);
            // The listener gets the same state object that drives the view, before the view is
            // changed.
            if (listener != null) {
                listener.onRecordingViewStateChanged(recordingData, recordingViewState);
            }
            if (recordingViewState.getStatus() == null
                    || recordingViewState.getStatus() == RecordingViewState.RecordingStatus.NONE) {
                RecordingView view = getView();
                if (view != null) {
                    view.hideRecordingIndicator();
                }
            } else {
                RecordingView view = getView();
                if (view != null) {
                    // The icon is set before the indicator is shown.
                    view.setRecordingStateIconResId(
                            recordingViewState.getStatus().getIconRes()
                    );
                }
                // The view is read again before each call and checked for null each time.
                view = getView();
                if (view != null) {
                    view.showRecordingIndicator();
                }
            }
        }
    }

    private RecordingViewState buildRecordingViewState(HubItemViewState<ProgramHubItem> recordingData) {
        // Converts the millisecond bounds to Joda DateTime values, or passes null for both when no
        // time range is set.
        return recordingViewStateProvider.createBottomSheetForViewState(recordingData.getHubItem()
                .getRecordingViewStateData(),
                getTimeRange() != null ? new DateTime(getTimeRange().getStart()) : null,
                getTimeRange() != null ? new DateTime(getTimeRange().getEnd()) : null,
                false);
    }

    /**
     * Receives every rebuilt recording state together with the hub item it was built from.
     */
    public interface RecordingStateListener {
        void onRecordingViewStateChanged(HubItemViewState<ProgramHubItem> hubItemViewState, RecordingViewState recordingViewState);
    }
}
