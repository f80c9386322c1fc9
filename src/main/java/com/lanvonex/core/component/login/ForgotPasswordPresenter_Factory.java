/*
 * Dagger factory that creates a ForgotPasswordPresenter from three providers (string resources,
 * network monitor and session service) in constructor order, then runs the members injector on the
 * new instance. Each get builds a fresh presenter from fresh provider lookups, so any sharing
 * comes from the providers' own scoping, not from this class.
 */
package com.lanvonex.core.component.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.retrofit.SessionService;
import javax.inject.Provider;

public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenter> {
  private final MembersInjector<ForgotPasswordPresenter> membersInjector;

  private final Provider<StringProvider> resourceProviderProvider;

  private final Provider<NetworkMonitor> connectivityCheckerProvider;

  private final Provider<SessionService> zapiServiceProvider;

  public ForgotPasswordPresenter_Factory(
      MembersInjector<ForgotPasswordPresenter> membersInjector,
      Provider<StringProvider> resourceProviderProvider,
      Provider<NetworkMonitor> connectivityCheckerProvider,
      Provider<SessionService> zapiServiceProvider) {
    // These asserts check for null providers only when assertions are enabled at run time;
    // otherwise a null is stored and surfaces on get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert resourceProviderProvider != null;
    this.resourceProviderProvider = resourceProviderProvider;
    assert connectivityCheckerProvider != null;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    assert zapiServiceProvider != null;
    this.zapiServiceProvider = zapiServiceProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    // Argument order must match the presenter constructor: resource provider, connectivity
    // checker, then session service.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ForgotPasswordPresenter(
            resourceProviderProvider.get(),
            connectivityCheckerProvider.get(),
            zapiServiceProvider.get()));
  }

  /**
   * Static factory method returning the same factory, typed as Factory.
   */
  public static Factory<ForgotPasswordPresenter> create(
      MembersInjector<ForgotPasswordPresenter> membersInjector,
      Provider<StringProvider> resourceProviderProvider,
      Provider<NetworkMonitor> connectivityCheckerProvider,
      Provider<SessionService> zapiServiceProvider) {
    return new ForgotPasswordPresenter_Factory(
        membersInjector,
        resourceProviderProvider,
        connectivityCheckerProvider,
        zapiServiceProvider);
  }
}
