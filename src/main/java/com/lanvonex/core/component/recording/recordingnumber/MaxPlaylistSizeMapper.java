/*
 * Maps each session to its maximum playlist size as a boxed Integer. The value passes through
 * unchanged; RecordingSizeCombiner later treats zero or a negative value as no limit.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import com.lanvonex.core.model.SessionInfo;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class MaxPlaylistSizeMapper<T, R> implements Function<SessionInfo, Integer> {
    public static final com.lanvonex.core.component.recording.recordingnumber.MaxPlaylistSizeMapper INSTANCE = new MaxPlaylistSizeMapper();

	@Override
	public Integer apply(SessionInfo input) {
		return getMaxPlaylistSize(input);
	}

	public final int getMaxPlaylistSize(SessionInfo it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getMaxPlaylistSize();
    }

}
