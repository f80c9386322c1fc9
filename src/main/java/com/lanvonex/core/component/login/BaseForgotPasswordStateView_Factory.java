/*
 * Dagger factory that builds a BaseForgotPasswordStateView from the provided presenter and string
 * provider, then runs the members injector on it before returning it. Each get call asks the
 * providers again and creates a new view, so no instance is cached here.
 */
package com.lanvonex.core.component.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.lanvonex.core.provider.StringProvider;
import javax.inject.Provider;

public final class BaseForgotPasswordStateView_Factory implements Factory<BaseForgotPasswordStateView> {
  private final MembersInjector<BaseForgotPasswordStateView> membersInjector;

  private final Provider<ForgotPasswordPresenter> presenterProvider;

  private final Provider<StringProvider> resourceProviderProvider;

  public BaseForgotPasswordStateView_Factory(
      MembersInjector<BaseForgotPasswordStateView> membersInjector,
      Provider<ForgotPasswordPresenter> presenterProvider,
      Provider<StringProvider> resourceProviderProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert resourceProviderProvider != null;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public BaseForgotPasswordStateView get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new BaseForgotPasswordStateView(presenterProvider.get(), resourceProviderProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory under its Factory
   * interface.
   */
  public static Factory<BaseForgotPasswordStateView> create(
      MembersInjector<BaseForgotPasswordStateView> membersInjector,
      Provider<ForgotPasswordPresenter> presenterProvider,
      Provider<StringProvider> resourceProviderProvider) {
    return new BaseForgotPasswordStateView_Factory(
        membersInjector, presenterProvider, resourceProviderProvider);
  }
}
