/*
 * Fills a MarqueeViewHolder's two dependency fields from two stored providers, calling each
 * provider's get() once per injectMembers call.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.content.Context;

import dagger.MembersInjector;

import com.lanvonex.mobile.support.MarqueeHeightCalculator;

import javax.inject.Provider;

public final class MarqueeViewHolderMembersInjector implements MembersInjector<MarqueeViewHolder> {
  private final Provider<MarqueeHeightCalculator> heightCalculatorProvider;

  private final Provider<Context> contextProvider;

  /**
   * Keeps both providers unresolved until injection. The asserts only fire when Java assertions
   * are enabled.
   */
  public MarqueeViewHolderMembersInjector(
      Provider<MarqueeHeightCalculator> heightCalculatorProvider, Provider<Context> contextProvider) {  
    assert heightCalculatorProvider != null;
    this.heightCalculatorProvider = heightCalculatorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MarqueeViewHolder> create(
      Provider<MarqueeHeightCalculator> heightCalculatorProvider, Provider<Context> contextProvider) {  
    return new MarqueeViewHolderMembersInjector(
        heightCalculatorProvider, contextProvider);
  }

  @Override
  public void injectMembers(MarqueeViewHolder instance) {
    // Rejects a null holder before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // indicatorHelper is filled with the MarqueeHeightCalculator, then context with the Context.
    instance.indicatorHelper = heightCalculatorProvider.get();
    instance.context = contextProvider.get();
  }
}
