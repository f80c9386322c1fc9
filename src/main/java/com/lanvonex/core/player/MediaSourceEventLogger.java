/*
 * Listens to ExoPlayer media source events and logs only load errors, tagged with an elapsed-time
 * string; every other callback has an empty body. The three methods without @Override are plain
 * public methods that do nothing.
 */
package com.lanvonex.core.player;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.lanvonex.core.util.Logger;

import java.io.IOException;


public final class MediaSourceEventLogger implements MediaSourceEventListener {

    public static final Companion Companion = new Companion();

    // No longer part of MediaSourceEventListener in ExoPlayer 2.14; ExoAnalyticsListener calls it.
    public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    // No longer part of MediaSourceEventListener in ExoPlayer 2.14; ExoAnalyticsListener calls it.
    public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    // No longer part of MediaSourceEventListener in ExoPlayer 2.14; ExoAnalyticsListener calls it.
    public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    /**
     * Upstream discards, load start, completion, cancel and format changes are ignored on purpose,
     * keeping the log limited to errors.
     */
    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // Logs every load error, whether or not it was canceled, since wasCanceled is not read;
        // the exception is passed along so its stack trace reaches the logger.
        Logger.error(TAG, "internalError [" + elapsedTimeFormatter.getElapsedTimeString() + ", loadError]", error);
    }

    /**
     * Field initializers run at construction, so the formatter exists before any callback despite
     * being declared below them; one instance serves every error this listener logs.
     */
    private final ElapsedTimeFormatter elapsedTimeFormatter = new ElapsedTimeFormatter();

    /**
     * Holds no members; the private constructor leaves the static instance as the only one.
     */
    public static final class Companion {

        private Companion() {
        }

    }

    /**
     * Static, so it is set at class load, before any instance can log.
     */
    private static final String TAG = MediaSourceEventLogger.class.getSimpleName();
}
