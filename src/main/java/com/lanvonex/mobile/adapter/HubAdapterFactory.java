/*
 * Builds HubAdapter instances for dagger through its Factory interface. get() takes a fresh value
 * from most providers, wraps the MarqueeAdapter provider in DoubleCheck.lazy and passes the
 * AdManager provider through unresolved. It then runs the members injector on the new adapter
 * before returning it. Each get() call therefore yields a new HubAdapter with its own lazily
 * created marquee adapter, while an AdManager is obtained only when an ad is bound.
 */
package com.lanvonex.mobile.adapter;

import android.content.Context;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AdManager;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.retrofit.SessionService;
import com.lanvonex.core.tracking.TeaserTracking;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Holds only providers, so no dependency is resolved until get() is called.
 */
public final class HubAdapterFactory implements Factory<HubAdapter> {
  private final MembersInjector<HubAdapter> membersInjector;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<CarouselAdapterFactory> adapterFactoryProvider;

  private final javax.inject.Provider<SessionService> teaserServiceProvider;

  private final javax.inject.Provider<SessionPrefs> userConfigProvider;

  /**
   * Kept as a provider because HubAdapter receives it lazily and only asks for it once it creates
   * a marquee row.
   */
  private final javax.inject.Provider<MarqueeAdapter> marqueeAdapterProvider;

  private final javax.inject.Provider<ViewHolderFactory> viewHolderFactoryProvider;

  /**
   * Supplies the StringProvider argument of the HubAdapter constructor.
   */
  private final javax.inject.Provider<StringProvider> sessionProvider;

  /**
   * Handed over as is, so HubAdapter calls get() on it each time it binds an ad.
   */
  private final javax.inject.Provider<AdManager> adManagerProvider;

  private final javax.inject.Provider<TeaserTracking> viewTrackerProvider;

  public HubAdapterFactory(
      MembersInjector<HubAdapter> membersInjector,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CarouselAdapterFactory> adapterFactoryProvider,
      javax.inject.Provider<SessionService> teaserServiceProvider,
      javax.inject.Provider<SessionPrefs> userConfigProvider,
      javax.inject.Provider<MarqueeAdapter> marqueeAdapterProvider,
      javax.inject.Provider<ViewHolderFactory> viewHolderFactoryProvider,
      javax.inject.Provider<StringProvider> sessionProvider,
      javax.inject.Provider<AdManager> adManagerProvider,
      javax.inject.Provider<TeaserTracking> viewTrackerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored here and fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert adapterFactoryProvider != null;
    this.adapterFactoryProvider = adapterFactoryProvider;
    assert teaserServiceProvider != null;
    this.teaserServiceProvider = teaserServiceProvider;
    assert userConfigProvider != null;
    this.userConfigProvider = userConfigProvider;
    assert marqueeAdapterProvider != null;
    this.marqueeAdapterProvider = marqueeAdapterProvider;
    assert viewHolderFactoryProvider != null;
    this.viewHolderFactoryProvider = viewHolderFactoryProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert viewTrackerProvider != null;
    this.viewTrackerProvider = viewTrackerProvider;
  }

  @Override
  public HubAdapter get() {
    // Constructs the adapter first, then lets injectMembers apply member injection to that
    // instance and return it, so injected members are set only after the constructor has run.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HubAdapter(
            contextProvider.get(),
            adapterFactoryProvider.get(),
            teaserServiceProvider.get(),
            userConfigProvider.get(),
            dagger.internal.DoubleCheck.lazy(marqueeAdapterProvider),
            viewHolderFactoryProvider.get(),
            sessionProvider.get(),
            adManagerProvider,
            viewTrackerProvider.get()));
  }

  /**
   * Static shortcut that passes its arguments unchanged to the constructor and returns the new
   * factory.
   */
  public static Factory<HubAdapter> create(
      MembersInjector<HubAdapter> membersInjector,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CarouselAdapterFactory> adapterFactoryProvider,
      javax.inject.Provider<SessionService> teaserServiceProvider,
      javax.inject.Provider<SessionPrefs> userConfigProvider,
      javax.inject.Provider<MarqueeAdapter> marqueeAdapterProvider,
      javax.inject.Provider<ViewHolderFactory> viewHolderFactoryProvider,
      javax.inject.Provider<StringProvider> sessionProvider,
      javax.inject.Provider<AdManager> adManagerProvider,
      javax.inject.Provider<TeaserTracking> viewTrackerProvider) {
    return new HubAdapterFactory(
        membersInjector,
        contextProvider,
        adapterFactoryProvider,
        teaserServiceProvider,
        userConfigProvider,
        marqueeAdapterProvider,
        viewHolderFactoryProvider,
        sessionProvider,
        adManagerProvider,
        viewTrackerProvider);
  }
}
