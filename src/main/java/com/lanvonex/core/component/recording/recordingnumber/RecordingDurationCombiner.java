/*
 * Combines the session's optional maximum playlist duration with the last playlist duration into
 * an optional RecordingDuration.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import com.google.common.base.Optional;

import org.joda.time.Duration;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

final class RecordingDurationCombiner<T1, T2, R> implements BiFunction<Optional<Duration>, Duration, Optional<RecordingDuration>> {

    public static final com.lanvonex.core.component.recording.recordingnumber.RecordingDurationCombiner INSTANCE = new RecordingDurationCombiner();


    @Override public final Optional<RecordingDuration> apply(Optional<Duration> maxPlaylistDurationOptional, Duration lastPlaylistDuration) {
        Intrinsics.checkParameterIsNotNull(maxPlaylistDurationOptional, "maxPlaylistDurationOptional");
        Intrinsics.checkParameterIsNotNull(lastPlaylistDuration, "lastPlaylistDuration");
        // With no maximum there is no duration limit to show, so the result stays absent whatever
        // the last duration is.
        if(!maxPlaylistDurationOptional.isPresent()) {
            return Optional.absent();
        } else {
            Object maxDurationValue = maxPlaylistDurationOptional.get();
            Intrinsics.checkExpressionValueIsNotNull(maxDurationValue, "maxPlaylistDurationOptional.get()");
            Duration maxDuration = (Duration)maxDurationValue;
            // The last duration becomes inUse. For example, a 24-hour maximum with 3 hours last
            // gives RecordingDuration(3h, 24h).
            return Optional.of(new RecordingDuration(lastPlaylistDuration, maxDuration));
        }
    }

}
