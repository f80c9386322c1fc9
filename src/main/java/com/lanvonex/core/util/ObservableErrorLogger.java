/*
 * Shared RxJava error consumer for Observable subscriptions; each error goes to Logger.e with its
 * message under the ObservableExtensions tag.
 */
package com.lanvonex.core.util;

import io.reactivex.functions.Consumer;

final class ObservableErrorLogger<T>
  implements Consumer<Throwable>
{
  public static final ObservableErrorLogger INSTANCE = new ObservableErrorLogger();
  
  public final void logError(Throwable throwable)
  {
    Logger.e("ObservableExtensions", throwable.getMessage(), throwable);
  }
  
  @Override
  public void accept(Throwable throwable)
  {
    logError(throwable);
  }
}
