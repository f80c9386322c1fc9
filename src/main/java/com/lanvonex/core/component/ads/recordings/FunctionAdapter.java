package com.lanvonex.core.component.ads.recordings;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used where RxJava expects a Function.
final class FunctionAdapter implements Function {

   private final Function1 function;

   FunctionAdapter(Function1 function) {
      this.function = function;
   }

   @Override
   public final Object apply(Object value) {
      // RxJava rejects a null result from map, so the wrapped function must return a value.
      // Exceptions it throws become the stream's error.
      return this.function.invoke(value);
   }
}
