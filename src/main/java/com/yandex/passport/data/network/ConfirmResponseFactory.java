/*
 * Dependency-free factory for ClientOrMasterTokenResultTransformer. One factory instance is shared
 * through getInstance(), while get() builds a separate transformer on every call.
 */
package com.yandex.passport.data.network;

public final class ConfirmResponseFactory implements dagger.internal.Factory {
  public static ConfirmResponseFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenResultTransformer newInstance(
  ) {
    return new GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenResultTransformer();
  }

  @Override
  public GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenResultTransformer get() {
    return newInstance();
  }

  /**
   * The nested holder defers creating INSTANCE until getInstance() first touches it; class
   * initialization makes that creation thread-safe.
   */
  private static abstract class InstanceHolder {
    private static final ConfirmResponseFactory INSTANCE = new ConfirmResponseFactory();
  }
}
