/*
 * Injects three dependencies into a ProviderViewHolder. The providers are kept from construction,
 * and each injectMembers call resolves them with get() in order and assigns the results to the
 * holder's fields.
 */
package com.lanvonex.mobile.adapter.viewholder;

import dagger.MembersInjector;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.StringProvider;

import javax.inject.Provider;

public final class ProviderViewHolderMembersInjector implements MembersInjector<ProviderViewHolder> {
  private final Provider<SessionPrefs> sessionPrefsProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<AndroidVersion> androidVersionProvider;

  /**
   * Only stores the providers. The null asserts run only when Java assertions are enabled, so with
   * them off a null provider is kept and fails later at get().
   */
  public ProviderViewHolderMembersInjector(
      Provider<SessionPrefs> sessionPrefsProvider, Provider<StringProvider> stringProvider,
      Provider<AndroidVersion> androidVersionProvider) {  
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert androidVersionProvider != null;
    this.androidVersionProvider = androidVersionProvider;
  }

  public static MembersInjector<ProviderViewHolder> create(
      Provider<SessionPrefs> sessionPrefsProvider, Provider<StringProvider> stringProvider,
      Provider<AndroidVersion> androidVersionProvider) {  
    return new ProviderViewHolderMembersInjector(
        sessionPrefsProvider, stringProvider, androidVersionProvider);
  }

  @Override
  public void injectMembers(ProviderViewHolder instance) {
    // A null holder fails fast with NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // config takes the SessionPrefs, resourceHelper takes the StringProvider and buildInfo takes
    // the AndroidVersion. If one get() throws, the fields set before it remain set.
    instance.config = sessionPrefsProvider.get();
    instance.resourceHelper = stringProvider.get();
    instance.buildInfo = androidVersionProvider.get();
  }
}
