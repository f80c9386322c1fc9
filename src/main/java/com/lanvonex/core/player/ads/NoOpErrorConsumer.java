/*
 * An RxJava error Consumer that casts each value it receives to Throwable and then drops it.
 */
package com.lanvonex.core.player.ads;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer<T> implements Consumer {
    public final void ignoreError(Throwable throwable) {
    }

    @Override
    public void accept(Object error) {
        this.ignoreError((Throwable)error);
    }

    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();
}
