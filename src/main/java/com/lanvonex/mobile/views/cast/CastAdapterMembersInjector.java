package com.lanvonex.mobile.views.cast;

import com.lanvonex.core.component.pin.PinPresenter;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.mobile.components.recording.RecordingProgramPresenter;
import com.lanvonex.mobile.views.zapping.DataSourceSwitcher;
import com.lanvonex.mobile.views.zapping.PlayerViewStateBuilder;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Dagger members injector for CastControllerDialog; the field names here do not match the injected
 * types, so go by the assignments.
 */
public final class CastAdapterMembersInjector implements MembersInjector<CastControllerDialog> {
  private final Provider<AndroidVersion> sessionProvider;
  private final Provider<DataSourceSwitcher> streamInfoMapperProvider;
  private final Provider<SessionPrefs> settingsProvider;
  private final Provider<WatchManager> apiServiceProvider;
  private final Provider<PinPresenter> youthPinPresenterProvider;
  private final Provider<PlayerViewStateBuilder> programInfoMapperProvider;
  private final Provider<RecordingProgramPresenter> recordingPresenterProvider;
  private final Provider<DelayedRunner> userPreferencesProvider;

  public CastAdapterMembersInjector(Provider<AndroidVersion> sessionProvider, Provider<DataSourceSwitcher> streamInfoMapperProvider, Provider<SessionPrefs> settingsProvider, Provider<WatchManager> apiServiceProvider, Provider<PinPresenter> youthPinPresenterProvider, Provider<PlayerViewStateBuilder> programInfoMapperProvider, Provider<RecordingProgramPresenter> recordingPresenterProvider, Provider<DelayedRunner> userPreferencesProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert streamInfoMapperProvider != null;
    this.streamInfoMapperProvider = streamInfoMapperProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert youthPinPresenterProvider != null;
    this.youthPinPresenterProvider = youthPinPresenterProvider;
    assert programInfoMapperProvider != null;
    this.programInfoMapperProvider = programInfoMapperProvider;
    assert recordingPresenterProvider != null;
    this.recordingPresenterProvider = recordingPresenterProvider;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<CastControllerDialog> create(Provider<AndroidVersion> sessionProvider, Provider<DataSourceSwitcher> streamInfoMapperProvider, Provider<SessionPrefs> settingsProvider, Provider<WatchManager> apiServiceProvider, Provider<PinPresenter> youthPinPresenterProvider, Provider<PlayerViewStateBuilder> programInfoMapperProvider, Provider<RecordingProgramPresenter> recordingPresenterProvider, Provider<DelayedRunner> userPreferencesProvider) {
    return new CastAdapterMembersInjector(sessionProvider, streamInfoMapperProvider, settingsProvider, apiServiceProvider, youthPinPresenterProvider, programInfoMapperProvider, recordingPresenterProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(CastControllerDialog instance) {
    // Injecting into null fails fast with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.androidOSProvider = sessionProvider.get();
    instance.zappingFacade = streamInfoMapperProvider.get();
    instance.sessionPrefs = settingsProvider.get();
    instance.watchManager = apiServiceProvider.get();
    instance.castPresenter = youthPinPresenterProvider.get();
    instance.programBaseInfoMapper = programInfoMapperProvider.get();
    // The provider itself is stored rather than one instance, because each view holder needs its
    // own presenter.
    instance.mobileRecordingPresenterProvider = recordingPresenterProvider;
    instance.simpleTimer = userPreferencesProvider.get();
  }
}
