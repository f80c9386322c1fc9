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
 * Builds an OnboardingPresenter through constructor injection, then runs member injection on the
 * new instance; get() returns it as a raw Object because the class implements the raw Factory
 * type.
 */
public final class LoginPresenterFactory2 implements Factory {
  private final MembersInjector<OnboardingPresenter> presenterMembersInjector;
  private final Provider<NetworkMonitor> sessionProvider;
  private final Provider<SessionPrefs> configProvider;
  private final Provider<SessionService> apiService;
  private final Provider<AppConfig> settingsProvider;
  private final Provider<LoginFragment.LoginFragmentFactory> loginListener;
  private final Provider<AndroidVersion> userProvider;
  private final Provider<SchedulerProvider> preferencesProvider;
  private final Provider<ObserveOnScheduler> cacheProvider;
  @Override
  public Object get() {
	  // Each call creates a fresh presenter; nothing is cached here, so any scoping must come from
	  // the caller.
	  return this.createPresenter();
  }
  public LoginPresenterFactory2(MembersInjector<OnboardingPresenter> presenterMembersInjector,
      Provider<NetworkMonitor> sessionProvider,
      Provider<SessionPrefs> configProvider,
      Provider<SessionService> apiService,
      Provider<AppConfig> settingsProvider,
      Provider<LoginFragment.LoginFragmentFactory> loginListener,
      Provider<AndroidVersion> userProvider,
      Provider<SchedulerProvider> preferencesProvider,
      Provider<ObserveOnScheduler> cacheProvider) {
    // These asserts only run when the JVM enables assertions; otherwise a null provider fails
    // later, at the first get() call.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert apiService != null;
    this.apiService = apiService;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert loginListener != null;
    this.loginListener = loginListener;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  /**
   * The constructor arguments are pulled from their providers in parameter order, and member
   * injection runs only after construction, so the constructor must not rely on injected fields.
   */
  public OnboardingPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new OnboardingPresenter(
            sessionProvider.get(),
            configProvider.get(),
            apiService.get(),
            settingsProvider.get(),
            loginListener.get(),
            userProvider.get(),
            preferencesProvider.get(),
            cacheProvider.get()));
  }

  /**
   * Static entry point with the same parameter order as the constructor; swapping two same-typed
   * providers here would compile but wire the wrong dependency.
   */
  public static Factory<OnboardingPresenter> create(
      MembersInjector<OnboardingPresenter> presenterMembersInjector,
      Provider<NetworkMonitor> sessionProvider,
      Provider<SessionPrefs> configProvider,
      Provider<SessionService> apiService,
      Provider<AppConfig> settingsProvider,
      Provider<LoginFragment.LoginFragmentFactory> loginListener,
      Provider<AndroidVersion> userProvider,
      Provider<SchedulerProvider> preferencesProvider,
      Provider<ObserveOnScheduler> cacheProvider) {
    return new LoginPresenterFactory2(
        presenterMembersInjector,
        sessionProvider,
        configProvider,
        apiService,
        settingsProvider,
        loginListener,
        userProvider,
        preferencesProvider,
        cacheProvider);
  }
}
