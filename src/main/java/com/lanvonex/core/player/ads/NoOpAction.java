/*
 * A shared, stateless Kotlin Function0 that does nothing when invoked.
 */
package com.lanvonex.core.player.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        this.doNothing();
        // Function0 must return a value, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }

    NoOpAction() {
        super(0);
    }

    public static final NoOpAction INSTANCE = new NoOpAction();
}
