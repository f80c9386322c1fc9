/*
 * Supplies the MediaTrackSelectionContract by taking a MediaBottomSheetPresenter from its provider
 * and passing it through DialogModule, which returns that presenter unchanged.
 */
package com.lanvonex.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.MediaTrackSelectionContract;

import javax.inject.Provider;

public final class BottomSheetFactory implements Factory<MediaTrackSelectionContract> {
  private final DialogModule module;
  private final Provider<MediaBottomSheetPresenter> presenterProvider;

  public BottomSheetFactory(DialogModule module,
      Provider<MediaBottomSheetPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MediaTrackSelectionContract get() {
    return provideBottomSheet();
  }

  public MediaTrackSelectionContract provideBottomSheet() {
    // Whether callers share one presenter depends only on the presenter provider, since the module
    // adds no object of its own; a null presenter throws NullPointerException here.
    return Preconditions.checkNotNull(module.provideBottomSheet(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaTrackSelectionContract> create(DialogModule module,
      Provider<MediaBottomSheetPresenter> presenterProvider) {
    return new BottomSheetFactory(module, presenterProvider);
  }
}
