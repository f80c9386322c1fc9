package com.lanvonex.core.player;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds ExoPlayer data source factories that share the stored context and an optional bandwidth
 * meter.
 */
public final class DataSourceFactoryProvider {

  private final Context context;

  public DataSourceFactoryProvider(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = context;
  }

  public static DataSource.Factory createDataSourceFactory$default(
      DataSourceFactoryProvider dataSourceFactoryProvider, String userAgent, DefaultBandwidthMeter defaultBandwidthMeter, int defaultsMask, Object obj) {
    // Bit 2 of defaultsMask marks the bandwidth meter as omitted, and it is then replaced by null.
    // userAgent is never defaulted, and obj is ignored.
    if ((defaultsMask & 2) != 0) {
      defaultBandwidthMeter = (DefaultBandwidthMeter) null;
    }
    return dataSourceFactoryProvider.createDataSourceFactory(userAgent, defaultBandwidthMeter);
  }

  public final DataSource.Factory createDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthMeter) {
    Intrinsics.checkParameterIsNotNull(userAgent, "userAgent");
    // The same bandwidth meter goes to both the outer factory and its HTTP factory, so they
    // observe the same transfers. DefaultDataSourceFactory uses the HTTP factory for network URIs.
    return new DefaultDataSourceFactory(context, bandwidthMeter, createHttpDataSourceFactory(userAgent, bandwidthMeter));
  }

  public static HttpDataSource.Factory createHttpDataSourceFactory$default(
      DataSourceFactoryProvider dataSourceFactoryProvider, String userAgent, DefaultBandwidthMeter defaultBandwidthMeter, int defaultsMask, Object obj) {
    // This uses the same mask rule as createDataSourceFactory$default: only bit 2 is read.
    if ((defaultsMask & 2) != 0) {
      defaultBandwidthMeter = (DefaultBandwidthMeter) null;
    }
    return dataSourceFactoryProvider.createHttpDataSourceFactory(userAgent, defaultBandwidthMeter);
  }

  public final HttpDataSource.Factory createHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthMeter) {
    Intrinsics.checkParameterIsNotNull(userAgent, "userAgent");
    return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
  }
}
