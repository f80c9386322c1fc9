/*
 * Dagger members injector that fills a MobileVideoControllerView's injected fields from five
 * providers. create and the constructor only store the providers. Each injectMembers call asks
 * every provider for a value, assigns the four direct fields, and hands the dialog helper provider
 * to PlayerViewMembersInjector.
 */
package com.lanvonex.mobile.components.mediaplayer;

import dagger.MembersInjector;
import com.lanvonex.core.component.pin.PinPresenter;
import com.lanvonex.core.provider.AccountProvider;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.DialogHelper;
import com.lanvonex.core.views.PlayerViewMembersInjector;
import javax.inject.Provider;

public final class MobileVideoControllerViewMembersInjector
    implements MembersInjector<MobileVideoControllerView> {
  private final Provider<DialogHelper> dialogHelperProvider;
  private final Provider<AndroidVersion> androidVersionProvider;
  private final Provider<MediaPlayerPresenter> presenterProvider;
  private final Provider<PinPresenter> pinPresenterProvider;
  private final Provider<AccountProvider> accountProviderProvider;

  public MobileVideoControllerViewMembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<MediaPlayerPresenter> presenterProvider,
      Provider<PinPresenter> pinPresenterProvider,
      Provider<AccountProvider> accountProviderProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored silently.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert androidVersionProvider != null;
    this.androidVersionProvider = androidVersionProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert pinPresenterProvider != null;
    this.pinPresenterProvider = pinPresenterProvider;
    assert accountProviderProvider != null;
    this.accountProviderProvider = accountProviderProvider;
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static MembersInjector<MobileVideoControllerView> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<MediaPlayerPresenter> presenterProvider,
      Provider<PinPresenter> pinPresenterProvider,
      Provider<AccountProvider> accountProviderProvider) {
    return new MobileVideoControllerViewMembersInjector(
        dialogHelperProvider, androidVersionProvider, presenterProvider, pinPresenterProvider, accountProviderProvider);
  }

  @Override
  public void injectMembers(MobileVideoControllerView instance) {
    // A null target fails fast before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The dialog helper is set through the base view's injector, not assigned directly.
    PlayerViewMembersInjector.injectDataProvider(instance, dialogHelperProvider);
    instance.platformInfo = androidVersionProvider.get();
    instance.presenter = presenterProvider.get();
    instance.youthPinPresenter = pinPresenterProvider.get();
    // snackBarProvider receives the AccountProvider instance.
    instance.snackBarProvider = accountProviderProvider.get();
  }
}
