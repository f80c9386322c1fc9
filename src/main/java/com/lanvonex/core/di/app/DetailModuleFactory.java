/*
 * Supplies a DetailsFragmentFactory by calling AppModule.provideDetailComponent on each get(),
 * which builds a new DetailFragmentFactory every time. No providers are involved, so the module is
 * the only dependency.
 */
package com.lanvonex.core.di.app;

import com.lanvonex.core.component.details.DetailsFragmentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailModuleFactory implements Factory<DetailsFragmentFactory> {
  private final AppModule module;

  public DetailModuleFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DetailsFragmentFactory get() {
    return Preconditions.checkNotNull(
        module.provideDetailComponent(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailsFragmentFactory> create(AppModule module) {
    return new DetailModuleFactory(module);
  }
}
