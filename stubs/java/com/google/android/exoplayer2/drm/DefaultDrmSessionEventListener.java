// Stand-in for ExoPlayer 2.9's DefaultDrmSessionEventListener, not the library: ExoPlayer 2.14.2
// has DrmSessionEventListener instead, whose events this hands on to the old callbacks.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.source.MediaSource;

public interface DefaultDrmSessionEventListener extends DrmSessionEventListener {
    void onDrmKeysLoaded();

    void onDrmSessionManagerError(Exception error);

    void onDrmKeysRestored();

    void onDrmKeysRemoved();

    @Override
    default void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        onDrmKeysLoaded();
    }

    @Override
    default void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
        onDrmSessionManagerError(error);
    }

    @Override
    default void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        onDrmKeysRestored();
    }

    @Override
    default void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        onDrmKeysRemoved();
    }
}
