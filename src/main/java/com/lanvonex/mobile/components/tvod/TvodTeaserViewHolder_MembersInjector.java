package com.lanvonex.mobile.components.tvod;

import com.lanvonex.core.legal.SessionPrefs;
import com.lanvonex.core.provider.AndroidVersion;
import com.lanvonex.core.provider.StringProvider;
import com.lanvonex.core.util.TvodFilmHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the four view holder fields, the same types the details fragment receives, each taken
 * freshly from its provider.
 */
public final class TvodTeaserViewHolder_MembersInjector implements MembersInjector<TvodTeaserViewHolder> {
  private final Provider<SessionPrefs> imageLoader;
  private final Provider<StringProvider> networkHelper;
  private final Provider<AndroidVersion> rentalProvider;
  private final Provider<TvodFilmHelper> resourceHelper;

  public TvodTeaserViewHolder_MembersInjector(
      Provider<SessionPrefs> imageLoader,
      Provider<StringProvider> networkHelper,
      Provider<AndroidVersion> rentalProvider,
      Provider<TvodFilmHelper> resourceHelper) {
    assert imageLoader != null;
    this.imageLoader = imageLoader;
    assert networkHelper != null;
    this.networkHelper = networkHelper;
    assert rentalProvider != null;
    this.rentalProvider = rentalProvider;
    assert resourceHelper != null;
    this.resourceHelper = resourceHelper;
  }

  /**
   * Argument order must match the constructor, because all four are distinct types wired by
   * position.
   */
  public static MembersInjector<TvodTeaserViewHolder> create(
      Provider<SessionPrefs> imageLoader,
      Provider<StringProvider> networkHelper,
      Provider<AndroidVersion> rentalProvider,
      Provider<TvodFilmHelper> resourceHelper) {
    return new TvodTeaserViewHolder_MembersInjector(imageLoader, networkHelper, rentalProvider, resourceHelper);
  }

  @Override
  public void injectMembers(TvodTeaserViewHolder instance) {
    // Null is rejected before any provider is queried, so no field is half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.configuration = imageLoader.get();
    instance.stringUtils = networkHelper.get();
    instance.versionHelper = rentalProvider.get();
    instance.tvodHelper = resourceHelper.get();
  }
}
