/*
 * Dagger factory with no dependencies: create() always returns the one static provider, and each
 * get() builds a new FacebookGraphRequestFactory.
 */
package com.lanvonex.core.component.login;

public final class FacebookGraphRequestFactoryProvider implements dagger.internal.Factory<FacebookGraphRequestFactory> {

  private static final FacebookGraphRequestFactoryProvider instance = new FacebookGraphRequestFactoryProvider();
  @Override
  public FacebookGraphRequestFactory get() {
    return new FacebookGraphRequestFactory();
  }

  public static dagger.internal.Factory<FacebookGraphRequestFactory> create() {
    return instance;
  }
}
