/*
 * Creates a new ChannelListAdapter on every get() call. It resolves the view holder factory, the
 * favourites service starter and the string provider, and passes them to the constructor in that
 * order. It then runs the members injector on the adapter and returns it. State such as mode,
 * selection and collapsed groups therefore starts fresh in each instance.
 */
package com.lanvonex.mobile.components.channel.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;

public final class ChannelListAdapter_Factory implements Factory<ChannelListAdapter> {
  private final MembersInjector<ChannelListAdapter> adapterInjector;
  private final Provider<ViewHolderFactory> holderFactoryProvider;
  private final Provider<ZapiService.ZapiServiceStarter> zapiServiceProvider;
  private final Provider<StringProvider> stringProviderProvider;

  public ChannelListAdapter_Factory(
      MembersInjector<ChannelListAdapter> adapterInjector,
      Provider<ViewHolderFactory> holderFactoryProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiServiceProvider,
      Provider<StringProvider> stringProviderProvider) {
    // Asserts run only with assertions enabled, so a null provider otherwise fails at the first
    // get().
    assert adapterInjector != null;
    this.adapterInjector = adapterInjector;
    assert holderFactoryProvider != null;
    this.holderFactoryProvider = holderFactoryProvider;
    assert zapiServiceProvider != null;
    this.zapiServiceProvider = zapiServiceProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public ChannelListAdapter get() {
    // Constructor arguments are resolved first, so the adapter holds its dependencies before any
    // injected members are set.
    return MembersInjectors.injectMembers(
        adapterInjector,
        new ChannelListAdapter(
            holderFactoryProvider.get(), zapiServiceProvider.get(), stringProviderProvider.get()));
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static Factory<ChannelListAdapter> create(
      MembersInjector<ChannelListAdapter> adapterInjector,
      Provider<ViewHolderFactory> holderFactoryProvider,
      Provider<ZapiService.ZapiServiceStarter> zapiServiceProvider,
      Provider<StringProvider> stringProviderProvider) {
    return new ChannelListAdapter_Factory(
        adapterInjector, holderFactoryProvider, zapiServiceProvider, stringProviderProvider);
  }
}
