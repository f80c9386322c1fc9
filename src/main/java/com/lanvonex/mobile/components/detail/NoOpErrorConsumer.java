/*
 * Stateless shared Throwable consumer whose accept passes each error to ignoreError, which
 * discards it.
 */
package com.lanvonex.mobile.components.detail;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer implements Consumer<Throwable> {
    public static final NoOpErrorConsumer instance = new NoOpErrorConsumer();

    @Override
    public void accept(Throwable th) {
        ignoreError(th);
    }

    // Failed ad requests are dropped silently.
    public final void ignoreError(Throwable th) {
    }
}
