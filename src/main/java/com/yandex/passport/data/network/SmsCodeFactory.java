/*
 * Dependency-free factory for GetConfigRequest.ResponseParser. The factory is a single shared
 * instance, but each get() returns a new parser.
 */
package com.yandex.passport.data.network;

public final class SmsCodeFactory implements dagger.internal.Factory {
  public static SmsCodeFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static GetConfigRequest.ResponseParser newInstance(
  ) {
    return new GetConfigRequest.ResponseParser();
  }

  @Override
  public GetConfigRequest.ResponseParser get() {
    return newInstance();
  }

  /**
   * Initialized lazily on the first getInstance() call, exactly once under class-initialization
   * rules.
   */
  private static abstract class InstanceHolder {
    private static final SmsCodeFactory INSTANCE = new SmsCodeFactory();
  }
}
