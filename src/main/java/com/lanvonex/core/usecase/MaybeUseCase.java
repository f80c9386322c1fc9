/*
 * Base for use cases that supply a Maybe; execute subscribes it on the provider's IO scheduler and
 * leaves the observing thread to the caller.
 */
package com.lanvonex.core.usecase;

import io.reactivex.Maybe;

import com.lanvonex.core.scheduler.SchedulerProvider;

public abstract class MaybeUseCase<T, Params> {

    private final SchedulerProvider scheduler;

    public MaybeUseCase(SchedulerProvider subscribeOnScheduler) {
        this.scheduler = subscribeOnScheduler;
    }

    public final Maybe<T> execute(Params data) {
        return createMaybeSource(data)
                .subscribeOn(scheduler.getIoScheduler());
    }

    public abstract Maybe<T> createMaybeSource(Params data);
}
