/*
 * Supplies presenters for injection. Each get call builds a new presenter around a view taken from
 * the view provider, then runs member injection on it before returning it. create is a static
 * shortcut to the constructor.
 */
package com.lanvonex.mobile.components.bottomsheet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MediaBottomSheetPresenter_Factory implements Factory<MediaBottomSheetPresenter> {
  private final MembersInjector<MediaBottomSheetPresenter> membersInjector;

  private final Provider<MediaBottomSheetView> viewProvider;

  public MediaBottomSheetPresenter_Factory(
      MembersInjector<MediaBottomSheetPresenter> membersInjector,
      Provider<MediaBottomSheetView> viewProvider) {
    // These asserts check the arguments only when the JVM runs with assertions enabled; otherwise
    // a null is stored silently and fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MediaBottomSheetPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new MediaBottomSheetPresenter(viewProvider.get()));
  }

  public static Factory<MediaBottomSheetPresenter> create(
      MembersInjector<MediaBottomSheetPresenter> membersInjector,
      Provider<MediaBottomSheetView> viewProvider) {
    return new MediaBottomSheetPresenter_Factory(membersInjector, viewProvider);
  }
}
