/*
 * Dagger members injector that sets HowToDialogFragment's helper field from a DimensionConverter
 * provider; create is a static shortcut for the constructor.
 */
package com.lanvonex.mobile.fragments;

import dagger.MembersInjector;
import com.lanvonex.core.util.DimensionConverter;

import javax.inject.Provider;

public final class HowToDialogFragmentMembersInjector implements MembersInjector<HowToDialogFragment> {

  private final Provider<DimensionConverter> dimensionConverterProvider;

  public HowToDialogFragmentMembersInjector(Provider<DimensionConverter> dimensionConverterProvider) {
    assert dimensionConverterProvider != null;
    this.dimensionConverterProvider = dimensionConverterProvider;
  }

  public static MembersInjector<HowToDialogFragment> create(Provider<DimensionConverter> dimensionConverterProvider) {
    return new HowToDialogFragmentMembersInjector(dimensionConverterProvider) ;
  }

  @Override
  public void injectMembers(HowToDialogFragment instance) {
    // A null fragment fails with NullPointerException before the provider is read; each call asks
    // the provider again, so whether fragments share one converter depends on that provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference") ;
    }
    instance.helper = dimensionConverterProvider.get();
  }

}
