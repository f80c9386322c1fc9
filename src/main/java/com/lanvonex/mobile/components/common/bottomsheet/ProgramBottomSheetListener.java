/*
 * Callback interface for two events: a recording scheduled for a program, identified by its id,
 * title and teaser id; and a recording variant chosen along with its program data.
 */
package com.lanvonex.mobile.components.common.bottomsheet;

import com.lanvonex.core.component.recording.RecordingViewState;
import com.lanvonex.core.model.ProgramBottomSheetData;

public interface ProgramBottomSheetListener {
    void onRecordingScheduled(long programId, String programTitle, String teaserId);

    void onVariantChosen(RecordingViewState.RecordingVariant variant, ProgramBottomSheetData data);
}
