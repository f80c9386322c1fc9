/*
 * Dagger factory that builds a new ChannelListPresenter each time get is called, pulling each of
 * the six dependencies from its Provider at that moment. The static create method wraps the
 * providers, and the constructor only stores them. Because get constructs a fresh presenter, each
 * call also subscribes to the preference and power guide streams and registers with the loader
 * again.
 */
package com.lanvonex.mobile.views.zapping;

import dagger.internal.Factory;
import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.loader.ChannelLoader;
import com.lanvonex.core.provider.NetworkMonitor;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class ChannelListPresenterFactory implements Factory<ChannelListPresenter> {
  private final Provider<AppPreferences> appPrefsProvider;
  private final Provider<ChannelLoader> channelLoaderProvider;
  private final Provider<EpgRepository2> epgRepositoryProvider;
  private final Provider<NetworkMonitor> connectivityProviderProvider;
  private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;
  private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;

  public ChannelListPresenterFactory(Provider<AppPreferences> appPrefsProvider, Provider<ChannelLoader> channelLoaderProvider, Provider<EpgRepository2> epgRepositoryProvider, Provider<NetworkMonitor> connectivityProviderProvider, Provider<SchedulerProvider> subscribeOnSchedulerProvider, Provider<ObserveOnScheduler> observeOnSchedulerProvider) {  
    // These asserts only run when the JVM has assertions enabled; without them a null provider is
    // stored and only fails once get calls it.
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
    assert channelLoaderProvider != null;
    this.channelLoaderProvider = channelLoaderProvider;
    assert epgRepositoryProvider != null;
    this.epgRepositoryProvider = epgRepositoryProvider;
    assert connectivityProviderProvider != null;
    this.connectivityProviderProvider = connectivityProviderProvider;
    assert subscribeOnSchedulerProvider != null;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    assert observeOnSchedulerProvider != null;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public ChannelListPresenter get() {  
    // Argument order must match the presenter constructor: preferences, loader, EPG repository,
    // network monitor, subscribe-on scheduler, then observe-on scheduler. No instance is cached
    // here, so every get yields a distinct presenter.
    return new ChannelListPresenter(appPrefsProvider.get(), channelLoaderProvider.get(), epgRepositoryProvider.get(), connectivityProviderProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static Factory<ChannelListPresenter> create(Provider<AppPreferences> appPrefsProvider, Provider<ChannelLoader> channelLoaderProvider, Provider<EpgRepository2> epgRepositoryProvider, Provider<NetworkMonitor> connectivityProviderProvider, Provider<SchedulerProvider> subscribeOnSchedulerProvider, Provider<ObserveOnScheduler> observeOnSchedulerProvider) {  
    return new ChannelListPresenterFactory(appPrefsProvider, channelLoaderProvider, epgRepositoryProvider, connectivityProviderProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }
}
