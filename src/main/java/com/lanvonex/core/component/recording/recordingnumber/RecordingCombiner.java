/*
 * Joins the latest optional duration and the latest size into one RecordingNumber for the combined
 * stream.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import com.google.common.base.Optional;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

final class RecordingCombiner<T1, T2, R> implements BiFunction<Optional<RecordingDuration>, RecordingSize, RecordingNumber> {
    public static final com.lanvonex.core.component.recording.recordingnumber.RecordingCombiner INSTANCE = new RecordingCombiner();

    @Override
    public final RecordingNumber apply(Optional<RecordingDuration> recordingDurationOptional, RecordingSize recordingSize) {
        Intrinsics.checkParameterIsNotNull(recordingDurationOptional, "recordingDurationOptional");
        Intrinsics.checkParameterIsNotNull(recordingSize, "recordingSize");
        // An absent duration becomes null. RecordingNumber accepts null here, and the presenter
        // then shows the size view instead.
        return new RecordingNumber(recordingDurationOptional.orNull(), recordingSize);
    }

}
