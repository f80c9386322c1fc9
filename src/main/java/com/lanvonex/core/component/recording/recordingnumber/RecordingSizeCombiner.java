/*
 * Turns a maximum playlist size and a recording count into a RecordingSize.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import io.reactivex.functions.BiFunction;

final class RecordingSizeCombiner<T1, T2, R> implements BiFunction<Integer, Integer, RecordingSize> {
    public static final com.lanvonex.core.component.recording.recordingnumber.RecordingSizeCombiner INSTANCE = new RecordingSizeCombiner();


	@Override
	public RecordingSize apply(Integer maxPlaylistSize, Integer recordingCount) {
        return createRecordingSize(((Number)maxPlaylistSize).intValue(), ((Number)recordingCount).intValue());
    }

    public final RecordingSize createRecordingSize(int maxPlaylistSize, int recordingCount) {
        // The argument order swaps here, with the count first. A maximum of 0 or less becomes
        // null, so a maximum of 0 with 3 recordings gives RecordingSize(3, null).
        return new RecordingSize(recordingCount, maxPlaylistSize <= 0 ? null : Integer.valueOf(maxPlaylistSize));
    }

}
