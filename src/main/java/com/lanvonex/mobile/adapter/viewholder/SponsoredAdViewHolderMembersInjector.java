/*
 * Supplies a SponsoredAdViewHolder with a DimensionConverter, the AdManager provider itself and a
 * Context, all taken from providers stored at construction.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.content.Context;

import dagger.MembersInjector;

import com.lanvonex.core.provider.AdManager;
import com.lanvonex.core.util.DimensionConverter;

import javax.inject.Provider;

public final class SponsoredAdViewHolderMembersInjector implements MembersInjector<SponsoredAdViewHolder> {
  private final Provider<DimensionConverter> dimensionConverterProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the three providers. The asserts against null apply only when Java assertions are
   * enabled.
   */
  public SponsoredAdViewHolderMembersInjector(
      Provider<DimensionConverter> dimensionConverterProvider,
      Provider<AdManager> adManagerProvider, Provider<Context> contextProvider) {  
    assert dimensionConverterProvider != null;
    this.dimensionConverterProvider = dimensionConverterProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SponsoredAdViewHolder> create(
      Provider<DimensionConverter> dimensionConverterProvider,
      Provider<AdManager> adManagerProvider, Provider<Context> contextProvider) {  
    return new SponsoredAdViewHolderMembersInjector(
        dimensionConverterProvider, adManagerProvider, contextProvider);
  }

  @Override
  public void injectMembers(SponsoredAdViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // appState is filled with the DimensionConverter instance.
    instance.appState = dimensionConverterProvider.get();
    // Unlike the other fields, adRequestProvider receives the Provider rather than a resolved
    // AdManager. The holder therefore decides when, and how often, to call get(), and no AdManager
    // is created during injection.
    instance.adRequestProvider = adManagerProvider;
    instance.context = contextProvider.get();
  }
}
