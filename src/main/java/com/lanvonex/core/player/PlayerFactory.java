/*
 * Builds a SimpleExoPlayer for one stream. It asks DrmSessionManagerFactory for a session manager,
 * stores it on the caller's MediaSourceFactory, then creates the player with default renderers,
 * the caller's track selector and a load control from LoadControlFactory. Because the
 * MediaSourceFactory is changed in place, sources it builds after this call carry this player's
 * DRM, so createPlayer must run before those sources are made.
 */
package com.lanvonex.core.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.k.loadcontrol.LoadControlFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerFactory {

    @NotNull
    private final Context context;
    @NotNull
    private final LoadControlFactory loadControlFactory;
    @NotNull
    private final DrmSessionManagerFactory drmSessionManagerFactory;

    public PlayerFactory(@NotNull Context context, @NotNull LoadControlFactory loadControlFactory,
                         @NotNull DrmSessionManagerFactory drmSessionManagerFactory) {
        this.context = context;
        this.loadControlFactory = loadControlFactory;
        this.drmSessionManagerFactory = drmSessionManagerFactory;
    }

    @NotNull
    public SimpleExoPlayer createPlayer(@NotNull MappingTrackSelector trackSelector, @NotNull StreamType streamType, @Nullable String customDataValue, @NotNull String userAgent, @NotNull Handler handler, @NotNull MediaSourceFactory mediaSourceFactory) {

        // May be null, either for Widevine without a license value or when the device lacks the
        // scheme; the null goes on to both the media source factory and the player.
        DrmSessionManager drmSessionManager =
                drmSessionManagerFactory.createDrmSessionManager(streamType, customDataValue, userAgent, handler);
        // ExoPlayer 2.14 takes the DRM session manager on the media source.
        mediaSourceFactory.setDrmSessionManager(drmSessionManager);
        // The 0 is DefaultRenderersFactory's extension renderer mode off, so only the built-in
        // renderers are used.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context, 0);
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, renderersFactory,
                trackSelector,
                loadControlFactory.createLoadControl(),
                drmSessionManager);

        return player;
    }
}
