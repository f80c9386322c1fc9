package com.lanvonex.core.di.component;

import a.a.b_2;
import a.a.d;

import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

/**
 * Each get() yields a new ProgramBottomSheetDialogFragment, because the module constructs one
 * every time.
 */
public final class ProgramBottomSheetFactory implements b_2<ProgramBottomSheetDialogFragment> {
    private final ProgramBottomSheetModule module;

    public ProgramBottomSheetFactory(ProgramBottomSheetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ProgramBottomSheetDialogFragment get() {
        return provideProgramBottomSheet();
    }

    /**
     * Delegates to the module, which creates a new dialog on each call.
     */
    public ProgramBottomSheetDialogFragment provideProgramBottomSheet() {
        return d.a(
                module.provideProgramBottomSheet(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory matching the constructor.
     */
    public static b_2<ProgramBottomSheetDialogFragment> create(ProgramBottomSheetModule module) {
        return new ProgramBottomSheetFactory(module);
    }
}
