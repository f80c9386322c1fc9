/*
 * Maps a ProgramInfo to the time from one second after a captured instant until the program ends;
 * durationForLive uses it as the continuous-recall delay.
 */
package com.lanvonex.core.views;

import com.lanvonex.core.model.ProgramInfo;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import org.joda.time.Duration;

final class NowDurationMapper<T, R> implements Function<T, R>
{
    final DateTime now;

    NowDurationMapper(final DateTime now) {
        this.now = now;
    }

    @Override
    public Object apply(final Object o) {
        return this.computeNowDuration((ProgramInfo) o);
    }

    public final Duration computeNowDuration(final ProgramInfo programInfo) {
        Intrinsics.checkParameterIsNotNull(programInfo, "it");
        // Example: a captured 20:00:00 and an end of 20:30:00 give 29 min 59 s.
        return new Duration(this.now.plus(1000L), programInfo.getEndDateTime());
    }
    
}
