/*
 * Fills the fields of a CastControllerDialog under Dagger's MembersInjector contract. Eight
 * providers are kept from construction; injectMembers takes one value from seven of them and
 * assigns it to a field. The recording presenter provider is itself stored, so the dialog can call
 * get() on it later instead of receiving one instance. Field names on the dialog do not match the
 * provider names, so injectMembers alone defines which dependency lands in which field.
 */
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

public final class CastAdapterMembersInjector implements MembersInjector<CastControllerDialog> {
  private final Provider<AndroidVersion> androidVersionProvider;
  private final Provider<DataSourceSwitcher> dataSourceSwitcherProvider;
  private final Provider<SessionPrefs> settingsProvider;
  private final Provider<WatchManager> watchManagerProvider;
  private final Provider<PinPresenter> youthPinPresenterProvider;
  private final Provider<PlayerViewStateBuilder> playerViewStateBuilderProvider;
  private final Provider<RecordingProgramPresenter> recordingPresenterProvider;
  private final Provider<DelayedRunner> delayedRunnerProvider;

  /**
   * The asserts run only when assertions are enabled at runtime; otherwise a null provider is
   * stored and fails only when injectMembers calls it.
   */
  public CastAdapterMembersInjector(Provider<AndroidVersion> androidVersionProvider, Provider<DataSourceSwitcher> dataSourceSwitcherProvider, Provider<SessionPrefs> settingsProvider, Provider<WatchManager> watchManagerProvider, Provider<PinPresenter> youthPinPresenterProvider, Provider<PlayerViewStateBuilder> playerViewStateBuilderProvider, Provider<RecordingProgramPresenter> recordingPresenterProvider, Provider<DelayedRunner> delayedRunnerProvider) {
    assert androidVersionProvider != null;
    this.androidVersionProvider = androidVersionProvider;
    assert dataSourceSwitcherProvider != null;
    this.dataSourceSwitcherProvider = dataSourceSwitcherProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
    assert youthPinPresenterProvider != null;
    this.youthPinPresenterProvider = youthPinPresenterProvider;
    assert playerViewStateBuilderProvider != null;
    this.playerViewStateBuilderProvider = playerViewStateBuilderProvider;
    assert recordingPresenterProvider != null;
    this.recordingPresenterProvider = recordingPresenterProvider;
    assert delayedRunnerProvider != null;
    this.delayedRunnerProvider = delayedRunnerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<CastControllerDialog> create(Provider<AndroidVersion> androidVersionProvider, Provider<DataSourceSwitcher> dataSourceSwitcherProvider, Provider<SessionPrefs> settingsProvider, Provider<WatchManager> watchManagerProvider, Provider<PinPresenter> youthPinPresenterProvider, Provider<PlayerViewStateBuilder> playerViewStateBuilderProvider, Provider<RecordingProgramPresenter> recordingPresenterProvider, Provider<DelayedRunner> delayedRunnerProvider) {
    return new CastAdapterMembersInjector(androidVersionProvider, dataSourceSwitcherProvider, settingsProvider, watchManagerProvider, youthPinPresenterProvider, playerViewStateBuilderProvider, recordingPresenterProvider, delayedRunnerProvider);
  }

  @Override
  public void injectMembers(CastControllerDialog instance) {
    // A null target is rejected with a message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, in this order; whether get() returns a new or a
    // shared object depends on how that provider is bound.
    instance.androidOSProvider = androidVersionProvider.get();
    instance.zappingFacade = dataSourceSwitcherProvider.get();
    instance.sessionPrefs = settingsProvider.get();
    instance.watchManager = watchManagerProvider.get();
    // The PIN presenter goes into castPresenter and the view state builder into
    // programBaseInfoMapper, so these field names do not follow their types.
    instance.castPresenter = youthPinPresenterProvider.get();
    instance.programBaseInfoMapper = playerViewStateBuilderProvider.get();
    // Unlike the other fields, this one gets the provider, not a value from it.
    instance.mobileRecordingPresenterProvider = recordingPresenterProvider;
    instance.simpleTimer = delayedRunnerProvider.get();
  }
}
