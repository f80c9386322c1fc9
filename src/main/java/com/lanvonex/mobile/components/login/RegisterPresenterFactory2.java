package com.lanvonex.mobile.components.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.lanvonex.core.component.login.FacebookGraphRequestFactory;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DateFormatter;

import javax.inject.Provider;

/**
 * Builds a RegisterPresenter2 through constructor injection, then applies member injection; each
 * get() returns a new instance.
 */
public final class RegisterPresenterFactory2 implements Factory {
  private final MembersInjector<RegisterPresenter2> presenterProvider;
  private final Provider<StringProvider> registerProvider;
  private final Provider<SessionPrefs> configProvider;
  private final Provider<DateFormatter> clock;
  private final Provider<AnalyticsTracker> userPreferences;
  private final Provider<NetworkMonitor> sessionProvider;
  private final Provider<SessionService> apiService;
  private final Provider<FacebookGraphRequestFactory> ssoHelper;

  public RegisterPresenterFactory2(
      MembersInjector<RegisterPresenter2> presenterProvider,
      Provider<StringProvider> registerProvider,
      Provider<SessionPrefs> configProvider,
      Provider<DateFormatter> clock,
      Provider<AnalyticsTracker> userPreferences,
      Provider<NetworkMonitor> sessionProvider,
      Provider<SessionService> apiService,
      Provider<FacebookGraphRequestFactory> ssoHelper) {
    // Assert-only checks; with assertions disabled, a null provider surfaces as a failure in
    // createPresenter.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert registerProvider != null;
    this.registerProvider = registerProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert clock != null;
    this.clock = clock;
    assert userPreferences != null;
    this.userPreferences = userPreferences;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert apiService != null;
    this.apiService = apiService;
    assert ssoHelper != null;
    this.ssoHelper = ssoHelper;
  }

  /**
   * The argument order must match the RegisterPresenter2 constructor, where the StringProvider
   * comes before SessionPrefs, unlike the order of the fields it fills.
   */
  public RegisterPresenter2 createPresenter() {
    return MembersInjectors.injectMembers(
        presenterProvider,
        new RegisterPresenter2(
            registerProvider.get(),
            configProvider.get(),
            clock.get(),
            userPreferences.get(),
            sessionProvider.get(),
            apiService.get(),
            ssoHelper.get()));
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static Factory<RegisterPresenter2> create(
      MembersInjector<RegisterPresenter2> presenterProvider,
      Provider<StringProvider> registerProvider,
      Provider<SessionPrefs> configProvider,
      Provider<DateFormatter> clock,
      Provider<AnalyticsTracker> userPreferences,
      Provider<NetworkMonitor> sessionProvider,
      Provider<SessionService> apiService,
      Provider<FacebookGraphRequestFactory> ssoHelper) {
    return new RegisterPresenterFactory2(
        presenterProvider,
        registerProvider,
        configProvider,
        clock,
        userPreferences,
        sessionProvider,
        apiService,
        ssoHelper);
  }
  
  @Override
  public Object get() {
  	return this.createPresenter();	  
  }
}
