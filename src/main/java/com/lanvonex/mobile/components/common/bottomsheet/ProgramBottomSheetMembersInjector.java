/*
 * Dagger members injector that sets one field, the bottom sheet presenter, on a
 * RecordingBottomSheet from a single provider.
 */
package com.lanvonex.mobile.components.common.bottomsheet;

import com.lanvonex.mobile.components.common.bottomsheet.presenter.BottomSheetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramBottomSheetMembersInjector implements MembersInjector<RecordingBottomSheet> {
  private final Provider<BottomSheetPresenter> bottomSheetPresenterProvider;

  public ProgramBottomSheetMembersInjector(Provider<BottomSheetPresenter> bottomSheetPresenterProvider) {  
    // The assert only runs when Java assertions are enabled; otherwise a null provider fails only
    // once injectMembers calls it.
    assert bottomSheetPresenterProvider != null;
    this.bottomSheetPresenterProvider = bottomSheetPresenterProvider;
  }

  public static MembersInjector<RecordingBottomSheet> create(Provider<BottomSheetPresenter> bottomSheetPresenterProvider) {  
      return new ProgramBottomSheetMembersInjector(bottomSheetPresenterProvider);
  }

  @Override
  public void injectMembers(RecordingBottomSheet instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get() is called again on each injection.
    instance.bottomSheetPresenter = bottomSheetPresenterProvider.get();
  }
}
