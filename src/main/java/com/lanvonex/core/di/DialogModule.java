/*
 * Builds dialog-related objects: a media bottom sheet view, a program bottom sheet factory and an
 * alert dialog builder, each new per call, plus the track-selection contract, which is the given
 * presenter itself.
 */
package com.lanvonex.core.di;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.lanvonex.mobile.components.bottomsheet.AudioSubtitleBottomSheet;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetView;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetViewImpl;
import com.lanvonex.mobile.components.bottomsheet.MediaTrackSelectionContract;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

public class DialogModule {

    MediaBottomSheetView provideBottomSheetDialog(FragmentManager fragmentManager) {
        return new MediaBottomSheetViewImpl(new AudioSubtitleBottomSheet(), fragmentManager);
    }

    ProgramBottomSheetDialogFragment.Factory provideProgramBottomSheetBuilder() {
        return new ProgramBottomSheetDialogFragment.Factory();
    }

    AlertDialog.Builder provideAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    MediaTrackSelectionContract provideBottomSheet(MediaBottomSheetPresenter bottomSheetService) {
        // The presenter is returned as is, so it must implement MediaTrackSelectionContract, and
        // no new object is made.
        return bottomSheetService;
    }
}
