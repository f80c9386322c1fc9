/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, handing each item to it and
 * dropping the function's return value.
 */
package com.lanvonex.core.util;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class LambdaConsumer
  implements Consumer
{
  private final Function1 onNext;
  
  LambdaConsumer(Function1 onNext)
  {
    this.onNext = onNext;
  }
  
  @Override
  public final void accept(Object t)
  {
    this.onNext.invoke(t);
  }
}
