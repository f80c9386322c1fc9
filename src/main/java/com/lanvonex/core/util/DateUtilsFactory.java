/*
 * Dependency-injection factory backed by one shared INSTANCE; each get() returns a new DateUtils.
 */
package com.lanvonex.core.util;

import dagger.internal.Factory;

public final class DateUtilsFactory implements Factory<DateUtils> {
  private static final DateUtilsFactory INSTANCE = new DateUtilsFactory();

  @Override
  public DateUtils get() {  
    return create();
  }

  public DateUtils create() {
    return new DateUtils();
  }

  public static Factory<DateUtils> provideInstance() {    return INSTANCE;  }
}
