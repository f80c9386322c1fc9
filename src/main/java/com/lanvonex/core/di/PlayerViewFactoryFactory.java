/*
 * Supplies an OrientationController through MediaPlayerModule.createPlayerFactory. The Context
 * provider is resolved on each get(), so the tablet_ui resource is read from that Context every
 * time and decides between the no-op and the sensor-based controller.
 */
package com.lanvonex.core.di;

import android.content.Context;

import com.lanvonex.mobile.sensor.OrientationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlayerViewFactoryFactory implements Factory<OrientationController> {
  private final MediaPlayerModule module;

  private final Provider<Context> context;

  public PlayerViewFactoryFactory(MediaPlayerModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override
  public OrientationController get() {
    // createPlayerFactory always returns a newly constructed object, so this null check does not
    // fire with it.
    return Preconditions.checkNotNull(
        module.createPlayerFactory(context.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrientationController> create(MediaPlayerModule module, Provider<Context> context) {
    return new PlayerViewFactoryFactory(module, context);
  }
}
