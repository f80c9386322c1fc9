/*
 * Dagger factory that produces HubOptionViewFactory instances from three providers: resources, a
 * layout inflater and a DimensionConverter. Each get call asks every provider for a value and
 * builds a new HubOptionViewFactory, so any reuse of those values depends only on how the
 * providers themselves are scoped.
 */
package com.lanvonex.core.component.hub.options;

import android.content.res.Resources;
import android.view.LayoutInflater;

import com.lanvonex.core.util.DimensionConverter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HubOptionsViewFactory implements Factory<HubOptionViewFactory> {
  private final Provider<Resources> resources;

  private final Provider<LayoutInflater> layoutInflater;

  private final Provider<DimensionConverter> util;

  public HubOptionsViewFactory(
      Provider<Resources> resources,
      Provider<LayoutInflater> layoutInflater,
      Provider<DimensionConverter> util) {
    // These null checks apply only when JVM assertions are enabled.
    assert resources != null;
    this.resources = resources;
    assert layoutInflater != null;
    this.layoutInflater = layoutInflater;
    assert util != null;
    this.util = util;
  }

  @Override
  public HubOptionViewFactory get() {
    // The argument order must match the HubOptionViewFactory constructor: resources, then
    // inflater, then converter.
    return new HubOptionViewFactory(resources.get(), layoutInflater.get(), util.get());
  }

  public static Factory<HubOptionViewFactory> create(
      Provider<Resources> resources,
      Provider<LayoutInflater> layoutInflater,
      Provider<DimensionConverter> util) {
    // Same as calling the constructor, but returns the result typed as the Factory interface.
    return new HubOptionsViewFactory(resources, layoutInflater, util);
  }
}
