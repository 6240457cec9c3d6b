/*
 * Supplies GetMasterTokenByMemberTokenRequest.ResultTransformer objects without dependencies.
 * Every create() returns one shared factory, but each get() builds a new transformer.
 */
package com.yandex.passport.data.network;

public final class GetMasterTokenByMemberTokenRequest_ResultTransformer_Factory implements dagger.internal.Factory {
  @Override
  public GetMasterTokenByMemberTokenRequest.ResultTransformer get() {
    return newInstance();
  }

  public static GetMasterTokenByMemberTokenRequest_ResultTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMasterTokenByMemberTokenRequest.ResultTransformer newInstance() {
    return new GetMasterTokenByMemberTokenRequest.ResultTransformer();
  }

  /**
   * The nested class is initialized lazily, on the first create(), and only once per class loader,
   * which gives a single factory instance without any locking code.
   */
  private abstract static class InstanceHolder {
    private static final GetMasterTokenByMemberTokenRequest_ResultTransformer_Factory INSTANCE = new GetMasterTokenByMemberTokenRequest_ResultTransformer_Factory();
  }
}
