/*
 * Supplies ProgramBottomSheetDialogFragment.Factory objects through DialogModule, which makes a
 * new one on each call; a null from the module would throw NullPointerException with the message
 * shown.
 */
package com.lanvonex.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;

public final class ProgramBottomSheetBuilderFactory implements Factory<ProgramBottomSheetDialogFragment.Factory> {
  private final DialogModule module;

  public ProgramBottomSheetBuilderFactory(DialogModule module) {
    // The assert only runs with assertions enabled; otherwise a null module fails on the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ProgramBottomSheetDialogFragment.Factory get() {
    return provideProgramBottomSheetBuilder();
  }

  public ProgramBottomSheetDialogFragment.Factory provideProgramBottomSheetBuilder() {
    return Preconditions.checkNotNull(module.provideProgramBottomSheetBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgramBottomSheetDialogFragment.Factory> create(DialogModule module) {
    return new ProgramBottomSheetBuilderFactory(module);
  }
}
