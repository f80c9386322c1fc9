/*
 * Dagger factory for GuideTabPresenter: each get or createPresenter call constructs a new
 * presenter with its package-private no-arg constructor and passes it through the stored
 * MembersInjector before returning it.
 */
package com.lanvonex.mobile.components.guide;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GuideTabPresenterFactory implements Factory<GuideTabPresenter> {
  /**
   * Holds a MembersInjector, which is run on every newly constructed presenter.
   */
  private final MembersInjector<GuideTabPresenter> presenterProvider;

  @Override
  public GuideTabPresenter get() {
    return createPresenter();
  }

  public GuideTabPresenterFactory(MembersInjector<GuideTabPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public GuideTabPresenter createPresenter() {
    GuideTabPresenter _result = new GuideTabPresenter();
    return MembersInjectors.injectMembers(presenterProvider, _result);
  }

  public static Factory<GuideTabPresenter> create(MembersInjector<GuideTabPresenter> presenterProvider) {
    return new GuideTabPresenterFactory(presenterProvider);
  }
}
