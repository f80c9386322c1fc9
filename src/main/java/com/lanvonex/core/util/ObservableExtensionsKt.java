/*
 * Wraps the Kotlin callback in a LambdaConsumer and pairs it with the shared error logger for that
 * source type, so Observable, Single and Maybe subscriptions share one pattern. The returned
 * Disposable is what the caller keeps to cancel the subscription.
 */
package com.lanvonex.core.util;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Subscribe helpers that pass each item to the callback and log any error.
 */
public final class ObservableExtensionsKt
{
  public static final <T> Disposable subscribeObservable(Observable<T> receiver, Function1<? super T, Unit> onNext)
  {
    // Passing an error consumer keeps RxJava from sending the error to its global handler, which
    // by default treats an unhandled error as fatal.
    return receiver.subscribe((Consumer<? super T>) new LambdaConsumer(onNext), ObservableErrorLogger.INSTANCE);
  }
  
  public static final <T> Disposable subscribeSingle(Single<T> receiver, Function1<? super T, Unit> onNext)
  {
    return receiver.subscribe((Consumer<? super T>) new LambdaConsumer(onNext), SingleErrorLogger.INSTANCE);
  }
  
  public static final <T> Disposable subscribeMaybe(Maybe<T> receiver, Function1<? super T, Unit> onNext)
  {
    // A Maybe can complete empty, in which case onNext is never called.
    return receiver.subscribe((Consumer<? super T>) new LambdaConsumer(onNext), MaybeErrorLogger.INSTANCE);
  }
}
