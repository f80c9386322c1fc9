/*
 * Marks a show hit as one of the account's recordings: it carries every ShowSearchResult field
 * plus a RecordingInfo, which must be non-null.
 */
package com.lanvonex.core.search.datasource.recordings;

import android.net.Uri;

import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.search.factory.ShowSearchResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * A show hit that is one of the account's recordings; it opens like any show, by its program.
 */
public final class RecordingSearchResult extends ShowSearchResult {
    private final RecordingInfo recordingInfo;

    public RecordingSearchResult(String title, String episodeTitle, long startTimeMillis, String channelName,
                                 Uri channelLogoUri, Uri thumbnailUri, boolean unlocked, ProgramInfo programInfo,
                                 RecordingInfo recordingInfo) {
        super(title, episodeTitle, startTimeMillis, channelName, channelLogoUri, thumbnailUri, unlocked, programInfo);
        Intrinsics.checkParameterIsNotNull(recordingInfo, "recordingInfo");
        this.recordingInfo = recordingInfo;
    }

    public final RecordingInfo getRecordingInfo() {
        return recordingInfo;
    }

    /**
     * Replay checks that go through getProgramBaseInfo see the recording, not the program passed
     * to the superclass; getProgramInfo still returns that program.
     */
    @Override
    public ProgramBaseInfo getProgramBaseInfo() {
        return recordingInfo;
    }
}
