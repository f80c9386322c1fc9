package com.lanvonex.core.usecase;

import io.reactivex.Single;

import com.lanvonex.core.scheduler.SchedulerProvider;

/**
 * Base for use cases that build a Single; execute always subscribes the source on the
 * provider's IO scheduler.
 */
public abstract class ObservableUseCase<T, Params> {
    private final SchedulerProvider scheduler;

    public ObservableUseCase(SchedulerProvider subscribeOnScheduler) {
        this.scheduler = subscribeOnScheduler;
    }

    public final Single<T> execute(Params data) {
        return createObservable(data).subscribeOn(scheduler.getIoScheduler());
    }

    /**
     * Called on the caller's thread by execute; only subscription moves to the IO scheduler.
     */
    public abstract Single<T> createObservable(Params data);

}
