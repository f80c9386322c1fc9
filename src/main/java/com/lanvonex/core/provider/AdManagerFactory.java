/*
 * Dagger factory for AdManager: it holds five providers, checks them for null when assertions are
 * enabled, and resolves every one of them again on each get().
 */
package com.lanvonex.core.provider;

import android.content.res.Resources;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DimensionConverter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that creates a new AdManager, with a new ad view, on each get().
 */
public final class AdManagerFactory implements Factory<AdManager> {
  private final Provider<PublisherAdView> adViewProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<DimensionConverter> dimensionConverterProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<AdRequestBuilderProvider> requestBuilderProviderProvider;

  public AdManagerFactory(Provider<PublisherAdView> adViewProvider, Provider<Resources> resourcesProvider, Provider<DimensionConverter> dimensionConverterProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AdRequestBuilderProvider> requestBuilderProviderProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // only fails inside get().
    assert adViewProvider != null;
    this.adViewProvider = adViewProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert dimensionConverterProvider != null;
    this.dimensionConverterProvider = dimensionConverterProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert requestBuilderProviderProvider != null;
    this.requestBuilderProviderProvider = requestBuilderProviderProvider;
  }

  @Override
  public AdManager get() {
    // Each call builds a separate AdManager, so targeting and options set on one never reach
    // another.
    return new AdManager(adViewProvider.get(), resourcesProvider.get(), dimensionConverterProvider.get(), analyticsTrackerProvider.get(), requestBuilderProviderProvider.get());  }

  /**
   * Does the same as the constructor, but returns the result as the Factory interface.
   */
  public static Factory<AdManager> create(Provider<PublisherAdView> adViewProvider, Provider<Resources> resourcesProvider, Provider<DimensionConverter> dimensionConverterProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AdRequestBuilderProvider> requestBuilderProviderProvider) {  
    return new AdManagerFactory(adViewProvider, resourcesProvider, dimensionConverterProvider, analyticsTrackerProvider, requestBuilderProviderProvider);
  }
}
