// Stand-in for ExoPlayer 2.9's ExoPlayerFactory, not the library: ExoPlayer is served only at
// 2.14.2, which builds players with SimpleExoPlayer.Builder. This hands on to it.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /**
     * In 2.14 a DRM session manager belongs to the media source, not to the player, so the one
     * given here is not used by the player itself
     * (PlayerFactory hands it to the media source factory).
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory,
                                                    TrackSelector trackSelector, LoadControl loadControl,
                                                    DrmSessionManager drmSessionManager) {
        return new SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
    }
}
