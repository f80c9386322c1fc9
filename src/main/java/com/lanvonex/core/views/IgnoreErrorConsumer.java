/*
 * Swallows any Throwable passed to it, serving as the shared error handler for subscriptions whose
 * failures need no reaction, such as the show-end lookup in BasePlayerView2.
 */
package com.lanvonex.core.views;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer<Throwable>
{
    public static final IgnoreErrorConsumer INSTANCE;
    
    static {
        INSTANCE = new IgnoreErrorConsumer();
    }

    @Override
    public void accept(final Throwable t) {
        this.ignoreError(t);
    }
    
    public final void ignoreError(final Throwable t) {
        // Errors are deliberately ignored.
    }
    
}
