/*
 * Builds ExoPlayer media sources for a stream URL according to its type, and can wrap one in an
 * ads media source. Two fields must be set first: initDataSourceFactory supplies the segment data
 * source factory, and setDrmSessionManager, called by PlayerFactory.createPlayer, supplies the DRM
 * used by later sources. Both are plain fields, so each new call replaces the value for every
 * source built afterwards.
 */
package com.lanvonex.core.player;

import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.k.player.PlayerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.inject.Inject;

public final class MediaSourceFactory {

    @NotNull
    private final DataSourceFactoryProvider dataSourceFactory;
    /**
     * Null until initDataSourceFactory runs; createMediaSource2 passes it to every source factory,
     * and DASH uses it only for chunks.
     */
    private DataSource.Factory mediaDataSourceFactory;

    /**
     * Set by PlayerFactory for the player it has just built; in ExoPlayer 2.14 DRM belongs to the
     * media source. Null plays clear streams only.
     */
    private DrmSessionManager drmSessionManager;

    @Inject
    public MediaSourceFactory(@NotNull DataSourceFactoryProvider dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * Uses the given bandwidth meter, unlike the DASH manifest factory built in
     * createMediaSource2.
     */
    public final void initDataSourceFactory(@NotNull String userAgent, @NotNull DefaultBandwidthMeter bandwithMeter) {
        this.mediaDataSourceFactory = dataSourceFactory.createDataSourceFactory(userAgent, bandwithMeter);
    }

    public final void setDrmSessionManager(@Nullable DrmSessionManager drmSessionManager) {
        this.drmSessionManager = drmSessionManager;
    }

    @NotNull
    public final MediaSource createMediaSource2(@NotNull String streamUrl, @NotNull StreamType streamType, @NotNull String userAgent) {
        StreamType typeOfStream = streamType;
        String streamUrlToUse = streamUrl;
        MediaSource mediaSource;
        // DASH and DASH_WIDEVINE share one path, HLS and UNKNOWN each have their own, and any
        // other type, such as SMOOTH or DASH_PLAYREADY, throws, for example with "Unsupported
        // type: SMOOTH".
        switch (typeOfStream) {
            case DASH:
            // The manifest factory is built with mask 2, so its second parameter, the bandwidth
            // meter, takes its default rather than the one given to initDataSourceFactory.
            case DASH_WIDEVINE:
                // This is the MediaSource representing the media to be played.
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        // Separate data source factory for the dash manifests.
                        DataSourceFactoryProvider.createDataSourceFactory$default(dataSourceFactory, userAgent, null, 2, null))
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(Uri.parse(streamUrlToUse));
                break;
            case HLS:
                mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManager(drmSessionManager).createMediaSource(Uri.parse(streamUrlToUse));
                break;
            case UNKNOWN:
                // UNKNOWN falls back to the progressive extractor source with the same data source
                // factory and DRM manager.
                mediaSource = new ExtractorMediaSource.Factory(mediaDataSourceFactory)
                        .setDrmSessionManager(drmSessionManager)
                        .createMediaSource(Uri.parse(streamUrlToUse));
                break;
            default:
                String message = "Unsupported type: " + typeOfStream;
                throw new IllegalStateException(message);
        }
        return mediaSource;
    }

    @Nullable
    public final AdsMediaSource createAdsMediaSource(@NotNull MediaSource mediaSource, @NotNull String userAgent, @NotNull DefaultBandwidthMeter bandwithMeter, @Nullable PlayerView playerView, @Nullable ImaAdsLoader imaAdsLoader) {
        // Returns null unless both an IMA loader and a player view are given. The ad UI container
        // is read once here and the lambda returns that same container each time; mediaSource
        // serves as both content and ads id, and ad sources get a fresh data source factory.
        if (imaAdsLoader != null) {
            if (playerView != null) {
                // ExoPlayer 2.14 takes the ad tag as a DataSpec and ad sources from a media source
                // factory; the IMA loader already holds its tag, so the DataSpec stays empty.
                final ViewGroup adUiContainer = playerView.getAdUiContainer();
                return new AdsMediaSource(mediaSource, new DataSpec(Uri.EMPTY), mediaSource,
                        new DefaultMediaSourceFactory(dataSourceFactory.createDataSourceFactory(userAgent, bandwithMeter)),
                        imaAdsLoader, () -> adUiContainer);
            }
        }
        return null;
    }
}
