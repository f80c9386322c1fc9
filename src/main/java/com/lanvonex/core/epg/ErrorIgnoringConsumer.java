/*
 * No-op error handler. Passing it as onError lets a failure end the stream quietly instead of
 * RxJava reporting it as unhandled.
 */
package com.lanvonex.core.epg;

import io.reactivex.functions.Consumer;

// Swallows errors of the power guide subscription.
final class ErrorIgnoringConsumer<T> implements Consumer<Throwable> {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    ErrorIgnoringConsumer() {
    }

    public final void ignoreError(Throwable error) {
    }

    @Override
    public void accept(Throwable error) {
        ignoreError(error);
    }
}
