/*
 * Used with onErrorReturn on the recordings search so that an error yields an empty recording list
 * and the combined result is still delivered; the throwable itself is never inspected.
 */
package com.lanvonex.core.search;

import com.lanvonex.core.search.datasource.recordings.RecordingSearchResult;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class EmptyRecordingsOnError<T, R> implements Function {
    public static final EmptyRecordingsOnError INSTANCE = new EmptyRecordingsOnError();

    @Override
    public Object apply(Object o) {
        return emptyOnError((Throwable) o);
    }

    public final List<RecordingSearchResult> emptyOnError(Throwable it) {
        return CollectionsKt.emptyList();
    }
}
