package com.lanvonex.mobile.components.mediaplayer;

import dagger.MembersInjector;
import com.lanvonex.core.component.pin.PinPresenter;
import com.lanvonex.core.provider.AccountProvider;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.views.PlayerViewMembersInjector;
import javax.inject.Provider;

/**
 * Injects the fields of MobileVideoControllerView from the five providers.
 */
public final class MobileVideoControllerViewMembersInjector
    implements MembersInjector<MobileVideoControllerView> {
  private final Provider<DialogHelper> sessionProvider;
  private final Provider<AndroidVersion> dataProvider;
  private final Provider<MediaPlayerPresenter> presenterProvider;
  private final Provider<PinPresenter> playerProvider;
  private final Provider<AccountProvider> settingsProvider;

  public MobileVideoControllerViewMembersInjector(
      Provider<DialogHelper> sessionProvider,
      Provider<AndroidVersion> dataProvider,
      Provider<MediaPlayerPresenter> presenterProvider,
      Provider<PinPresenter> playerProvider,
      Provider<AccountProvider> settingsProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert playerProvider != null;
    this.playerProvider = playerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<MobileVideoControllerView> create(
      Provider<DialogHelper> sessionProvider,
      Provider<AndroidVersion> dataProvider,
      Provider<MediaPlayerPresenter> presenterProvider,
      Provider<PinPresenter> playerProvider,
      Provider<AccountProvider> settingsProvider) {
    return new MobileVideoControllerViewMembersInjector(
        sessionProvider, dataProvider, presenterProvider, playerProvider, settingsProvider);
  }

  /**
   * Null instances are rejected up front; each field takes a new get() call per injection.
   */
  @Override
  public void injectMembers(MobileVideoControllerView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The DialogHelper provider goes through the base view injector, not a field of this class.
    PlayerViewMembersInjector.injectDataProvider(instance, sessionProvider);
    instance.platformInfo = dataProvider.get();
    instance.presenter = presenterProvider.get();
    instance.youthPinPresenter = playerProvider.get();
    instance.snackBarProvider = settingsProvider.get();
  }
}
