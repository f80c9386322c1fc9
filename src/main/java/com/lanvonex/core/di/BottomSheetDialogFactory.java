/*
 * Supplies MediaBottomSheetView instances through DialogModule, which wraps a new
 * AudioSubtitleBottomSheet and the FragmentManager from the provider in a
 * MediaBottomSheetViewImpl.
 */
package com.lanvonex.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.support.v4.app.FragmentManager;

import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetView;

import javax.inject.Provider;

public final class BottomSheetDialogFactory implements Factory<MediaBottomSheetView> {
  private final DialogModule module;
  private final Provider<FragmentManager> fragmentManagerProvider;

  public BottomSheetDialogFactory(DialogModule module,
      Provider<FragmentManager> fragmentManagerProvider) {
    assert module != null;
    this.module = module;
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public MediaBottomSheetView get() {
    return provideBottomSheetDialog();
  }

  public MediaBottomSheetView provideBottomSheetDialog() {
    // Each call fetches the FragmentManager again and builds a new view, so callers do not share
    // one; a null result would throw NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideBottomSheetDialog(fragmentManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaBottomSheetView> create(DialogModule module,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new BottomSheetDialogFactory(module, fragmentManagerProvider);
  }
}
