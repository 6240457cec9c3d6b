/*
 * Stateless factory for ClientOrMasterTokenResponseTransformer with no dependencies. It exposes
 * one shared factory instance, but each get() still constructs a new transformer.
 */
package com.yandex.passport.data.network;

public final class ConfirmRequestFactory implements dagger.internal.Factory {
  public static ConfirmRequestFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenResponseTransformer newInstance(
  ) {
    return new GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenResponseTransformer();
  }

  @Override
  public GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenResponseTransformer get() {
    return newInstance();
  }

  /**
   * The holder class is initialized on the first getInstance() call, so the singleton is created
   * lazily and exactly once under JVM class-initialization rules.
   */
  private static abstract class InstanceHolder {
    private static final ConfirmRequestFactory INSTANCE = new ConfirmRequestFactory();
  }
}
