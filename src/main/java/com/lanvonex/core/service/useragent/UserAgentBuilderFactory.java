/*
 * Dagger factory for UserAgentBuilder. A single shared factory comes from getInstance, and each
 * get call returns a new builder.
 */
package com.lanvonex.core.service.useragent;

import dagger.internal.Factory;

public final class UserAgentBuilderFactory implements Factory<UserAgentBuilder> {
  private static final UserAgentBuilderFactory INSTANCE = new UserAgentBuilderFactory();

  @Override public UserAgentBuilder get() {
    return new UserAgentBuilder();
  }

  public static Factory<UserAgentBuilder> getInstance() {
    return INSTANCE;
  }
}
