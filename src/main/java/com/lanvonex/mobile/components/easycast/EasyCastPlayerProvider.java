/*
 * A Dagger factory that builds a new EasyCastPlayer from its provider dependencies on each get
 * call, then runs the members injector on it before returning it. The constructor only stores the
 * providers, and create wraps the constructor.
 */
package com.lanvonex.mobile.components.easycast;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.channel.ChannelData;
import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.Clock;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.mobile.factory.PlayableConverter;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class EasyCastPlayerProvider implements Factory<EasyCastPlayer> {
  private final MembersInjector<EasyCastPlayer> injector;
  private final Provider<AppPreferences> appProvider;
  private final Provider<SessionPrefs> sessionProvider;
  private final Provider<StringProvider> stringsProvider;
  private final Provider<Clock> clockProvider;
  private final Provider<DelayedRunner> delayedRunnerProvider;
  private final Provider<PlayableConverter> mediaEventFactoryProvider;
  private final Provider<ChannelData.Factory> playbackProvider;

  public EasyCastPlayerProvider(
      MembersInjector<EasyCastPlayer> injector,
      Provider<AppPreferences> appProvider,
      Provider<SessionPrefs> sessionProvider,
      Provider<StringProvider> stringsProvider,
      Provider<Clock> clockProvider,
      Provider<DelayedRunner> delayedRunnerProvider,
      Provider<PlayableConverter> mediaEventFactoryProvider,
      Provider<ChannelData.Factory> playbackProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and get throws NullPointerException when it calls it.
    assert injector != null;
    this.injector = injector;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert stringsProvider != null;
    this.stringsProvider = stringsProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert delayedRunnerProvider != null;
    this.delayedRunnerProvider = delayedRunnerProvider;
    assert mediaEventFactoryProvider != null;
    this.mediaEventFactoryProvider = mediaEventFactoryProvider;
    assert playbackProvider != null;
    this.playbackProvider = playbackProvider;
  }

  @Override
  public EasyCastPlayer get() {
    // delayedRunnerProvider is asked twice, for the player's scheduler and its ticker. Whether
    // these are distinct objects depends on that provider's binding, and the player schedules and
    // cancels each one separately.
    return MembersInjectors
        .injectMembers(
            injector,
            new EasyCastPlayer(
                appProvider.get(),
                sessionProvider.get(),
                stringsProvider.get(),
                clockProvider.get(),
                delayedRunnerProvider.get(),
                delayedRunnerProvider.get(),
                mediaEventFactoryProvider.get(),
                playbackProvider.get()));
  }

  /**
   * A static factory method that only forwards every provider to the constructor.
   */
  public static Factory<EasyCastPlayer> create(
      MembersInjector<EasyCastPlayer> injector,
      Provider<AppPreferences> appProvider,
      Provider<SessionPrefs> sessionProvider,
      Provider<StringProvider> stringsProvider,
      Provider<Clock> clockProvider,
      Provider<DelayedRunner> delayedRunnerProvider,
      Provider<PlayableConverter> mediaEventFactoryProvider,
      Provider<ChannelData.Factory> playbackProvider) {
    return new EasyCastPlayerProvider(
        injector,
        appProvider,
        sessionProvider,
        stringsProvider,
        clockProvider,
        delayedRunnerProvider,
        mediaEventFactoryProvider,
        playbackProvider);
  }
}
