/*
 * RxJava function that reduces a list of ChannelData to its first element, or to null for an empty
 * list; getChannelByCid uses its single stateless INSTANCE.
 */
package com.lanvonex.core.channel;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class FirstChannelMapper<T, R> implements Function<T, R> {
    public static final FirstChannelMapper INSTANCE = new FirstChannelMapper();

    public final ChannelData firstChannel(List<ChannelData> it) {
        return CollectionsKt.firstOrNull(it);
    }

    @Override
    public Object apply(Object o) {
        return firstChannel((List<ChannelData>) o);
    }
}
