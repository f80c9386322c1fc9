// Stand-in for ExoPlayer 2.9's ExtractorMediaSource, not the library: ExoPlayer 2.14.2 names it
// ProgressiveMediaSource, to which this hands on.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Unlike ExoPlayer's, this class is no MediaSource and can't be made; only its Factory serves.
 */
public final class ExtractorMediaSource {
    private ExtractorMediaSource() {
    }

    public static final class Factory {
        private final ProgressiveMediaSource.Factory factory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        public Factory setDrmSessionManager(DrmSessionManager drmSessionManager) {
            factory.setDrmSessionManager(drmSessionManager);
            return this;
        }

        public MediaSource createMediaSource(Uri uri) {
            return factory.createMediaSource(uri);
        }
    }
}
