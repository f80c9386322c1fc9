/*
 * Dagger factory for StreamTypeResolver. Each get() call builds a new resolver around the
 * CastWrapper that the provider returns at that moment.
 */
package com.lanvonex.core.model.watchintent;

import com.lanvonex.core.cast.CastWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamTypeResolver_Factory implements Factory<StreamTypeResolver> {
   private final Provider<CastWrapper> castWrapperProvider;

   @Override
   public StreamTypeResolver get() {
      return new StreamTypeResolver(this.castWrapperProvider.get());
   }

   /**
    * Only wraps the constructor and does not resolve the provider until get() is called.
    */
   public static Factory<StreamTypeResolver> create(Provider<CastWrapper> castWrapperProvider) {
      return new StreamTypeResolver_Factory(castWrapperProvider);
   }

   public StreamTypeResolver_Factory(Provider<CastWrapper> castWrapperProvider) {
      this.castWrapperProvider = castWrapperProvider;
   }
}
