/*
 * Supplies ZapiExceptionMapper instances through one shared stateless factory; getInstance()
 * returns that singleton, and get() builds a new mapper on each call.
 */
package com.lanvonex.core.service.retrofit;

import dagger.internal.Factory;

public final class ZapiNoArgFactory implements Factory<ZapiExceptionMapper> {
  private static final ZapiNoArgFactory INSTANCE = new ZapiNoArgFactory();

  @Override
  public ZapiExceptionMapper get() {
    return create();
  }

  public ZapiExceptionMapper create() {
    return new ZapiExceptionMapper();
  }

  public static Factory<ZapiExceptionMapper> getInstance() {
    return INSTANCE;
  }
}
