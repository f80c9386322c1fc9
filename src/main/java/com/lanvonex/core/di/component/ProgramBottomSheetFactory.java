/*
 * Returns a ProgramBottomSheetDialogFragment from ProgramBottomSheetModule on each get(). That
 * module constructs one with new every time, so no two calls share a dialog fragment.
 */
package com.lanvonex.core.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

public final class ProgramBottomSheetFactory implements Factory<ProgramBottomSheetDialogFragment> {
    private final ProgramBottomSheetModule module;

    public ProgramBottomSheetFactory(ProgramBottomSheetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ProgramBottomSheetDialogFragment get() {
        return provideProgramBottomSheet();
    }

    public ProgramBottomSheetDialogFragment provideProgramBottomSheet() {
        // With ProgramBottomSheetModule as shown, the null check cannot fail; it matters only if a
        // same-package subclass overrides provideProgramBottomSheet.
        return Preconditions.checkNotNull(
                module.provideProgramBottomSheet(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProgramBottomSheetDialogFragment> create(ProgramBottomSheetModule module) {
        return new ProgramBottomSheetFactory(module);
    }
}
