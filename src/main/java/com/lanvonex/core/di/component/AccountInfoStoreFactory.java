/*
 * Dagger factory for AccountInfoStore that needs no dependencies.
 */
package com.lanvonex.core.di.component;

import com.lanvonex.core.provider.AccountInfoStore;

import dagger.internal.Factory;

/**
 * Stateless, so create() hands out one shared factory; get() still returns a new AccountInfoStore
 * each call.
 */
public final class AccountInfoStoreFactory implements Factory<AccountInfoStore> {
  /**
   * Created once when the class loads and returned by every create() call.
   */
  private static final AccountInfoStoreFactory INSTANCE = new AccountInfoStoreFactory();

  @Override
  public AccountInfoStore get() {
    return new AccountInfoStore();
  }

  public static Factory<AccountInfoStore> create() {
    return INSTANCE;
  }
}
