/*
 * Used as the projection of a recordings query; RecordingCursorMapper.recordingNumber reads the
 * count back from column 0.
 */
package com.lanvonex.core.provider;

/**
 * Projection that makes a recordings query return one row holding the number of matching
 * recordings.
 */
public final class RecordingCountQuery {

    public static final String COUNT = "recording_count";

    public static final String[] PROJECTION = {"COUNT(*) AS " + COUNT};

    private RecordingCountQuery() {
    }
}
