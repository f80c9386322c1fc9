/*
 * Creates RegisterPresenter2 instances. It keeps one Provider per constructor argument plus a
 * members injector. Each get() or createPresenter() call resolves the seven dependencies,
 * constructs a new presenter and runs the members injector on it before returning it. No field
 * changes after construction, so the factory can be called any number of times.
 */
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
 * Implements the raw Factory type, so get() returns Object; create() exposes it as
 * Factory<RegisterPresenter2>.
 */
public final class RegisterPresenterFactory2 implements Factory {
  /**
   * Holds the members injector applied after construction, not a provider of presenters.
   */
  private final MembersInjector<RegisterPresenter2> presenterProvider;
  private final Provider<StringProvider> stringProviderProvider;
  private final Provider<SessionPrefs> sessionPrefsProvider;
  private final Provider<DateFormatter> dateFormatterProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<NetworkMonitor> networkMonitorProvider;
  private final Provider<SessionService> apiService;
  private final Provider<FacebookGraphRequestFactory> facebookGraphRequestFactoryProvider;

  public RegisterPresenterFactory2(
      MembersInjector<RegisterPresenter2> presenterProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<SessionService> apiService,
      Provider<FacebookGraphRequestFactory> facebookGraphRequestFactoryProvider) {
    // Active only with assertions enabled; otherwise a null provider is stored and fails when
    // createPresenter resolves it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert dateFormatterProvider != null;
    this.dateFormatterProvider = dateFormatterProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert apiService != null;
    this.apiService = apiService;
    assert facebookGraphRequestFactoryProvider != null;
    this.facebookGraphRequestFactoryProvider = facebookGraphRequestFactoryProvider;
  }

  public RegisterPresenter2 createPresenter() {
    // Values are passed in the constructor's parameter order, with StringProvider first and
    // SessionPrefs second, which differs from the order of the presenter's own field assignments.
    // Member injection runs only after the constructor returns.
    return MembersInjectors.injectMembers(
        presenterProvider,
        new RegisterPresenter2(
            stringProviderProvider.get(),
            sessionPrefsProvider.get(),
            dateFormatterProvider.get(),
            analyticsTrackerProvider.get(),
            networkMonitorProvider.get(),
            apiService.get(),
            facebookGraphRequestFactoryProvider.get()));
  }

  /**
   * Static entry point that forwards to the constructor with arguments in the same order.
   */
  public static Factory<RegisterPresenter2> create(
      MembersInjector<RegisterPresenter2> presenterProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<SessionService> apiService,
      Provider<FacebookGraphRequestFactory> facebookGraphRequestFactoryProvider) {
    return new RegisterPresenterFactory2(
        presenterProvider,
        stringProviderProvider,
        sessionPrefsProvider,
        dateFormatterProvider,
        analyticsTrackerProvider,
        networkMonitorProvider,
        apiService,
        facebookGraphRequestFactoryProvider);
  }
  
  /**
   * Delegates to createPresenter, so each call builds a separate presenter.
   */
  @Override
  public Object get() {
  	return this.createPresenter();	  
  }
}
