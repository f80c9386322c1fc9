/*
 * Dagger factory that builds a ChannelListPresenter from six providers. Each get reads every
 * provider again and constructs a new presenter, so the factory holds no instance, and any sharing
 * comes from how the component uses it. The presenter constructor subscribes to its repositories
 * and preferences at once, so every get starts fresh subscriptions.
 */
package com.lanvonex.core.component.channel;

import com.lanvonex.core.AppPreferences;
import com.lanvonex.core.channel.ChannelRepository;
import com.lanvonex.core.component.channel.listitem.ChannelListItemFactory;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.scheduler.ObserveOnScheduler;
import com.lanvonex.core.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListPresenter_Factory implements Factory {
    /**
     * Each provider is read on every newInstance call and never cached here.
     */
    private final Provider<AppPreferences> appPrefsProvider;
    private final Provider<EpgRepository2> epgRepositoryProvider;
    private final Provider<SchedulerProvider> subscribeOnSchedulerProvider;
    private final Provider<ObserveOnScheduler> observeOnSchedulerProvider;
    private final Provider<ChannelRepository> channelRepositoryProvider;
    private final Provider<ChannelListItemFactory> channelListItemFactoryProvider;

    /**
     * Delegates to newInstance, so each call returns a new presenter.
     */
    @Override
    public Object get() {
        return this.newInstance();
    }

    public ChannelListPresenter_Factory(Provider<AppPreferences> appPrefsProvider,
                                        Provider<EpgRepository2> epgRepositoryProvider,
                                        Provider<SchedulerProvider> subscribeOnSchedulerProvider,
                                        Provider<ObserveOnScheduler> observeOnSchedulerProvider,
                                        Provider<ChannelRepository> channelRepositoryProvider,
                                        Provider<ChannelListItemFactory> channelListItemFactoryProvider) {
        // The asserts run only when the JVM enables assertions. Otherwise a null provider is
        // stored and fails with a NullPointerException in newInstance.
        assert appPrefsProvider != null;

        this.appPrefsProvider = appPrefsProvider;
        assert epgRepositoryProvider != null;

        this.epgRepositoryProvider = epgRepositoryProvider;
        assert subscribeOnSchedulerProvider != null;

        this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
        assert observeOnSchedulerProvider != null;

        this.observeOnSchedulerProvider = observeOnSchedulerProvider;
        assert channelRepositoryProvider != null;

        this.channelRepositoryProvider = channelRepositoryProvider;
        assert channelListItemFactoryProvider != null;

        this.channelListItemFactoryProvider = channelListItemFactoryProvider;
    }

    /**
     * The provider order must match the parameter order of the presenter constructor. The provided
     * values then go through that constructor's null checks, which throw on null.
     */
    public ChannelListPresenter newInstance() {
        return new ChannelListPresenter(this.appPrefsProvider.get(), this.epgRepositoryProvider.get(), this.subscribeOnSchedulerProvider.get(), this.observeOnSchedulerProvider.get(), this.channelRepositoryProvider.get(), this.channelListItemFactoryProvider.get());
    }

    /**
     * Only wraps the six providers, and nothing is resolved until get is called.
     */
    public static Factory<ChannelListPresenter> create(Provider<AppPreferences> appPrefsProvider, Provider<EpgRepository2> epgRepositoryProvider, Provider<SchedulerProvider> subscribeOnSchedulerProvider, Provider<ObserveOnScheduler> observeOnSchedulerProvider, Provider<ChannelRepository> channelRepositoryProvider, Provider<ChannelListItemFactory> channelListItemFactoryProvider) {
        return new ChannelListPresenter_Factory(appPrefsProvider, epgRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider, channelRepositoryProvider, channelListItemFactoryProvider);
    }
}
