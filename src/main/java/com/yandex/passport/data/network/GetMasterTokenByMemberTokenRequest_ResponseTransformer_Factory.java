/*
 * Supplies GetMasterTokenByMemberTokenRequest.ResponseTransformer objects, which need no
 * dependencies. create() hands out one shared factory, while each get() still constructs a new
 * transformer.
 */
package com.yandex.passport.data.network;

public final class GetMasterTokenByMemberTokenRequest_ResponseTransformer_Factory implements dagger.internal.Factory {
  @Override
  public GetMasterTokenByMemberTokenRequest.ResponseTransformer get() {
    return newInstance();
  }

  public static GetMasterTokenByMemberTokenRequest_ResponseTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMasterTokenByMemberTokenRequest.ResponseTransformer newInstance() {
    return new GetMasterTokenByMemberTokenRequest.ResponseTransformer();
  }

  /**
   * INSTANCE is initialized when create() first touches this holder. JVM class initialization runs
   * once, so all callers receive the same factory.
   */
  private abstract static class InstanceHolder {
    private static final GetMasterTokenByMemberTokenRequest_ResponseTransformer_Factory INSTANCE = new GetMasterTokenByMemberTokenRequest_ResponseTransformer_Factory();
  }
}
