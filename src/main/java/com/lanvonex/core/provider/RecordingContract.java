/*
 * Holds the strings that the recordings provider, its callers and the database schema all share,
 * so renaming a column or path here changes every query and URI built from it. The nested table
 * class adds helpers that build single-recording and per-program URIs on top of CONTENT_URI.
 * RecordingProvider's URI matcher recognises exactly those shapes.
 */
package com.lanvonex.core.provider;

import android.net.Uri;

/**
 * Names of the recordings content provider: its authority, the recordings table, its columns and
 * the URIs the provider serves.
 */
public final class RecordingContract {

    public static final String AUTHORITY = "com.bbv.player.provider.recording";

    private RecordingContract() {
    }

    public static final class RecordingsTable {
        public static final String TABLE_NAME = "recordings";

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

        /**
         * Path segment under CONTENT_URI that selects the recordings of one program.
         */
        public static final String PATH_PROGRAM = "program";

        public static final String ID = "id";
        public static final String CID = "cid";
        public static final String START = "start";
        public static final String END = "end";
        public static final String EPISODE_TITLE = "episode_title";
        public static final String TITLE = "title";
        public static final String IMAGE_URL = "image_url";
        public static final String IMAGE_URL_LARGE = "image_url_tumb";
        public static final String LEVEL = "level";
        public static final String PARTIAL = "partial";
        public static final String POSITION = "position";
        public static final String PROGRAM_ID = "program_id";
        public static final String IMAGE_TOKEN = "image_token";
        public static final String START_MILLIS = "start_milis";
        public static final String TV_SERIES_ID = "tv_series_id";
        public static final String SERIES_RECORDING_ELIGIBLE = "series_recording_eligible";
        public static final String EXPIRATION = "expiration";

        private RecordingsTable() {
        }

        /**
         * The URI of the single recording with this recording id.
         */
        public static Uri withId(long recordingId) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(recordingId)).build();
        }

        /**
         * Delegates to withId, so both give the same URI.
         */
        public static Uri getRecordingUri(long recordingId) {
            return withId(recordingId);
        }

        /**
         * The URI of the recordings made of the program with this id.
         */
        public static Uri withProgramId(long programId) {
            // For example, program 7 gives .../recordings/program/7. The provider turns the last
            // segment into a program_id condition, so this URI can match several rows.
            return CONTENT_URI.buildUpon().appendPath(PATH_PROGRAM).appendPath(String.valueOf(programId)).build();
        }
    }
}
