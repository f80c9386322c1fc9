/*
 * Maps each session to its maximum playlist duration wrapped in a Guava Optional. A session with
 * no limit gives an absent value rather than a null, which an RxJava 2 stream cannot emit.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import com.google.common.base.Optional;
import com.lanvonex.core.model.SessionInfo;

import org.joda.time.Duration;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class MaxPlaylistDurationMapper<T, R> implements Function<SessionInfo, Optional<Duration>> {
    public static final MaxPlaylistDurationMapper INSTANCE = new MaxPlaylistDurationMapper();

    public final Optional<Duration> toMaxPlaylistDuration(SessionInfo sessionInfo) {
        Intrinsics.checkParameterIsNotNull(sessionInfo, "sessionInfo");
        return Optional.fromNullable(sessionInfo.getMaxPlaylistDuration());
    }

	@Override
	public Optional<Duration> apply(SessionInfo input) {
		return toMaxPlaylistDuration(input);
	}

}
