/*
 * Maps a RecordingResponse to a RecordSeriesResult holding the recording and the series'
 * asynchronous flag. RecordingRepository passes the shared INSTANCE to Single.map. getSeries must
 * return non-null, or the stream fails.
 */
package com.lanvonex.core.component.recording;

import com.lanvonex.core.service.response.RecordingResponse;

import io.reactivex.functions.Function;

final class SeriesRecordingMapper implements Function<RecordingResponse, RecordSeriesResult> {
    public static final SeriesRecordingMapper INSTANCE = new SeriesRecordingMapper();

    @Override
    public RecordSeriesResult apply(RecordingResponse recordingResponse) {
        return toSeriesResult(recordingResponse);
    }

    public final RecordSeriesResult toSeriesResult(RecordingResponse recordingResponse) {
        return new RecordSeriesResult(recordingResponse.getRecording(), recordingResponse.getSeries().seriesRecordedAsynchronously);
    }

    SeriesRecordingMapper() {
    }
}
