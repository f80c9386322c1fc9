/*
 * Dagger factory that, on each get(), builds a new InProgressLoginState from the current
 * StringProvider, runs the members injector on it and returns that same object.
 */
package com.lanvonex.core.component.login;

import com.lanvonex.core.provider.StringProvider;

public final class LoginPresenterProvider implements dagger.internal.Factory<InProgressLoginState> {
  private final dagger.MembersInjector<InProgressLoginState> membersInjector;

  private final javax.inject.Provider<StringProvider> dependencyProvider;

  /**
   * The asserts run only when Java assertions are enabled; otherwise a null injector or provider
   * is stored and fails only when get() uses it.
   */
  public LoginPresenterProvider(dagger.MembersInjector<InProgressLoginState> membersInjector, javax.inject.Provider<StringProvider> dependencyProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public InProgressLoginState get() {
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new InProgressLoginState(dependencyProvider.get()));
  }

  public static dagger.internal.Factory<InProgressLoginState> create(dagger.MembersInjector<InProgressLoginState> membersInjector, javax.inject.Provider<StringProvider> dependencyProvider) {
    return new LoginPresenterProvider(membersInjector, dependencyProvider);
  }
}
