package com.lanvonex.core.usecase;

import io.reactivex.Observable;

import com.lanvonex.core.scheduler.SchedulerProvider;

/**
 * Base for use cases that build an Observable; execute always subscribes the source on the
 * provider's IO scheduler.
 */
public abstract class ObservableUseCase<T, Params> {
    private final SchedulerProvider scheduler;

    public ObservableUseCase(SchedulerProvider subscribeOnScheduler) {
        this.scheduler = subscribeOnScheduler;
    }

    public final Observable<T> execute(Params data) {
        return createObservable(data).subscribeOn(scheduler.getIoScheduler());
    }

    /**
     * Called on the caller's thread by execute; only subscription moves to the IO scheduler.
     */
    public abstract Observable<T> createObservable(Params data);

}
