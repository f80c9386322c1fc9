/*
 * Builds a fresh ProgramBottomSheetDialogFragment with its no-argument constructor on every call
 * to provideProgramBottomSheet.
 */
package com.lanvonex.core.di.component;

import android.support.v4.app.Fragment;

import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

public class ProgramBottomSheetModule {

    public ProgramBottomSheetModule(Fragment fragment) {

    }

    ProgramBottomSheetDialogFragment provideProgramBottomSheet() {
        return new ProgramBottomSheetDialogFragment();
    }
}
