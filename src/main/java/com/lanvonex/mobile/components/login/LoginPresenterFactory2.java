/*
 * Builds OnboardingPresenter instances for Dagger. The constructor stores one Provider per
 * presenter constructor dependency, plus a members injector. Each get() or createPresenter() call
 * pulls a value from every provider and passes them to the presenter constructor in a fixed order.
 * It then runs the members injector on the new object before returning it. Nothing changes after
 * construction, so calls can repeat; whether presenters share dependencies depends on how each
 * Provider is bound.
 */
package com.lanvonex.mobile.components.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.lanvonex.core.AppConfig;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;
import com.lanvonex.core.service.retrofit.SessionService;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object; create() hands the same object out as
 * Factory<OnboardingPresenter> for typed callers.
 */
public final class LoginPresenterFactory2 implements Factory {
  private final MembersInjector<OnboardingPresenter> presenterMembersInjector;
  private final Provider<NetworkMonitor> networkMonitorProvider;
  private final Provider<SessionPrefs> sessionPrefsProvider;
  private final Provider<SessionService> sessionServiceProvider;
  private final Provider<AppConfig> appConfigProvider;
  private final Provider<LoginFragment.LoginFragmentFactory> loginFragmentFactoryProvider;
  private final Provider<AndroidVersion> androidVersionProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;
  /**
   * Delegates to createPresenter, so every call yields a newly constructed presenter, never a
   * cached one.
   */
  @Override
  public Object get() {
	  return this.createPresenter();
  }
  public LoginPresenterFactory2(MembersInjector<OnboardingPresenter> presenterMembersInjector,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<LoginFragment.LoginFragmentFactory> loginFragmentFactoryProvider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    // These assert checks run only when the JVM has assertions enabled. Otherwise a null provider
    // is stored silently and fails only when createPresenter calls get() on it.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert networkMonitorProvider != null;
    this.networkMonitorProvider = networkMonitorProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert sessionServiceProvider != null;
    this.sessionServiceProvider = sessionServiceProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert loginFragmentFactoryProvider != null;
    this.loginFragmentFactoryProvider = loginFragmentFactoryProvider;
    assert androidVersionProvider != null;
    this.androidVersionProvider = androidVersionProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  public OnboardingPresenter createPresenter() {
    // Constructor injection happens first and member injection second, so fields filled by the
    // members injector are not yet set while the OnboardingPresenter constructor runs.
    // MembersInjectors.injectMembers returns the instance it was given, which is what this method
    // hands back.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new OnboardingPresenter(
            networkMonitorProvider.get(),
            sessionPrefsProvider.get(),
            sessionServiceProvider.get(),
            appConfigProvider.get(),
            loginFragmentFactoryProvider.get(),
            androidVersionProvider.get(),
            schedulerProvider.get(),
            observeOnSchedulerProvider.get()));
  }

  /**
   * Static entry point that only forwards its arguments to the constructor; the argument order
   * must match the constructor's exactly.
   */
  public static Factory<OnboardingPresenter> create(
      MembersInjector<OnboardingPresenter> presenterMembersInjector,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<LoginFragment.LoginFragmentFactory> loginFragmentFactoryProvider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObserveOnScheduler> observeOnSchedulerProvider) {
    return new LoginPresenterFactory2(
        presenterMembersInjector,
        networkMonitorProvider,
        sessionPrefsProvider,
        sessionServiceProvider,
        appConfigProvider,
        loginFragmentFactoryProvider,
        androidVersionProvider,
        schedulerProvider,
        observeOnSchedulerProvider);
  }
}
