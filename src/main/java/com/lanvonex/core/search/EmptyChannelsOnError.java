/*
 * Used with onErrorReturn on the channel search so that a failure becomes an empty channel list
 * rather than failing the whole zip; the error itself is discarded.
 */
package com.lanvonex.core.search;

import com.lanvonex.core.search2.ChannelSearchResult;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class EmptyChannelsOnError<T, R> implements Function {
    public static final EmptyChannelsOnError INSTANCE = new EmptyChannelsOnError();

    @Override
    public Object apply(Object o) {
        return emptyOnError((Throwable) o);
    }

    public final List<ChannelSearchResult> emptyOnError(Throwable it) {
        return CollectionsKt.emptyList();
    }
}
