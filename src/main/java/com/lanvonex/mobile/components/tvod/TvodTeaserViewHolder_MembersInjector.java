/*
 * Fills the four injectable fields of a TvodTeaserViewHolder from stored providers. Unlike the
 * fragment injector, it passes nothing to a base-class injector and writes each field directly.
 */
package com.lanvonex.mobile.components.tvod;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.TvodFilmHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TvodTeaserViewHolder_MembersInjector implements MembersInjector<TvodTeaserViewHolder> {
  private final Provider<SessionPrefs> sessionPrefsProvider;
  private final Provider<StringProvider> stringProviderProvider;
  private final Provider<AndroidVersion> androidVersionProvider;
  private final Provider<TvodFilmHelper> resourceHelper;

  public TvodTeaserViewHolder_MembersInjector(
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<TvodFilmHelper> resourceHelper) {
    // Asserts only run with assertions enabled, so a null provider may otherwise surface later at
    // get().
    assert sessionPrefsProvider != null;
    this.sessionPrefsProvider = sessionPrefsProvider;
    assert stringProviderProvider != null;
    this.stringProviderProvider = stringProviderProvider;
    assert androidVersionProvider != null;
    this.androidVersionProvider = androidVersionProvider;
    assert resourceHelper != null;
    this.resourceHelper = resourceHelper;
  }

  public static MembersInjector<TvodTeaserViewHolder> create(
      Provider<SessionPrefs> sessionPrefsProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<AndroidVersion> androidVersionProvider,
      Provider<TvodFilmHelper> resourceHelper) {
    return new TvodTeaserViewHolder_MembersInjector(sessionPrefsProvider, stringProviderProvider, androidVersionProvider, resourceHelper);
  }

  @Override
  public void injectMembers(TvodTeaserViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets the value its provider returns at this call; resourceHelper supplies the
    // TvodFilmHelper stored in tvodHelper.
    instance.configuration = sessionPrefsProvider.get();
    instance.stringUtils = stringProviderProvider.get();
    instance.versionHelper = androidVersionProvider.get();
    instance.tvodHelper = resourceHelper.get();
  }
}
