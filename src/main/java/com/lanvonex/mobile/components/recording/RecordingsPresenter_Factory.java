/*
 * Creates a RecordingsPresenter for dependency injection. get goes through providePresenter, which
 * pulls one value from each of five providers, constructs the presenter with them and then applies
 * the members injector. No instance is kept, so every call yields a new presenter.
 */
package com.lanvonex.mobile.components.recording;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.loader.RecordingListLoader;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.retrofit.SessionService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecordingsPresenter_Factory implements Factory<RecordingsPresenter> {
  /**
   * Runs after the constructor, so anything it injects is still unset while the constructor and
   * super constructor run.
   */
  private final MembersInjector<RecordingsPresenter> membersInjector;

  private final Provider<RecordingListLoader> recordingListLoaderProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SessionService> hubServiceProvider;

  /**
   * The parameter order here is independent of the presenter's constructor order; providePresenter
   * does the reordering when it calls the constructor.
   */
  public RecordingsPresenter_Factory(
      MembersInjector<RecordingsPresenter> membersInjector,
      Provider<RecordingListLoader> recordingListLoaderProvider,
      Provider<StringProvider> stringProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SessionService> hubServiceProvider) {
    // These asserts take effect only with JVM assertions enabled; without them a null provider
    // surfaces at providePresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert recordingListLoaderProvider != null;
    this.recordingListLoaderProvider = recordingListLoaderProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert hubServiceProvider != null;
    this.hubServiceProvider = hubServiceProvider;
  }

  @Override
  public RecordingsPresenter get() {
    return providePresenter();
  }

  /**
   * Returns a new factory per call with the same arguments as the constructor.
   */
  public static Factory<RecordingsPresenter> create(
      MembersInjector<RecordingsPresenter> membersInjector,
      Provider<RecordingListLoader> recordingListLoaderProvider,
      Provider<StringProvider> stringProvider,
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SessionService> hubServiceProvider) {
    return new RecordingsPresenter_Factory(
        membersInjector,
        recordingListLoaderProvider,
        stringProvider,
        sessionPrefsProvider,
        appPreferencesProvider,
        hubServiceProvider);
  }

  /**
   * The loader, strings, session prefs, app prefs and session service are fetched in that order,
   * matching the constructor's parameters. Java evaluates arguments left to right, so the
   * providers are also called in that order.
   */
  public RecordingsPresenter providePresenter() {
    RecordingsPresenter result =
        new RecordingsPresenter(
            recordingListLoaderProvider.get(),
            stringProvider.get(),
            sessionPrefsProvider.get(),
            appPreferencesProvider.get(),
            hubServiceProvider.get());
    // Member injection happens only after the constructor returns, and the same presenter object
    // is returned.
    return MembersInjectors.injectMembers(membersInjector, result);
  }
}
