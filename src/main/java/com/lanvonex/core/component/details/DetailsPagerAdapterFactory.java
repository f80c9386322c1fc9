/*
 * Dagger factory for DetailPagerAdapter. get builds a new adapter from the current StringProvider
 * and LayoutInflater, then runs the members injector on it so any injected fields are set before
 * the adapter is returned. create is the static entry point that wraps the three providers.
 */
package com.lanvonex.core.component.details;

import android.view.LayoutInflater;

import com.lanvonex.core.provider.StringProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DetailsPagerAdapterFactory implements Factory<DetailPagerAdapter> {
  private final MembersInjector<DetailPagerAdapter> adapterInjector;
  private final Provider<StringProvider> resourceProvider;
  private final Provider<LayoutInflater> inflaterProvider;

  public DetailsPagerAdapterFactory(MembersInjector<DetailPagerAdapter> adapterInjector,
      Provider<StringProvider> resourceProvider,
      Provider<LayoutInflater> inflaterProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert adapterInjector != null;
    this.adapterInjector = adapterInjector;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert inflaterProvider != null;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public DetailPagerAdapter get() {
    // Constructor arguments come first and field injection second, so injected members are not yet
    // set inside the adapter's constructor.
    return MembersInjectors.injectMembers(adapterInjector, new DetailPagerAdapter(resourceProvider.get(), inflaterProvider.get()));
  }

  public static Factory<DetailPagerAdapter> create(MembersInjector<DetailPagerAdapter> adapterInjector,
      Provider<StringProvider> resourceProvider,
      Provider<LayoutInflater> inflaterProvider) {
    return new DetailsPagerAdapterFactory(adapterInjector, resourceProvider, inflaterProvider);
  }
}
