/*
 * Supplies TryAddPlusDeviceRequest.ResponseTransformer objects without dependencies. create()
 * returns a single shared factory, yet each get() constructs a new transformer.
 */
package com.yandex.passport.data.network;

public final class TryAddPlusDeviceRequest_ResponseTransformer_Factory implements dagger.internal.Factory {
  @Override
  public TryAddPlusDeviceRequest.ResponseTransformer get() {
    return newInstance();
  }

  public static TryAddPlusDeviceRequest_ResponseTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TryAddPlusDeviceRequest.ResponseTransformer newInstance() {
    return new TryAddPlusDeviceRequest.ResponseTransformer();
  }

  /**
   * The holder class initializes INSTANCE on the first create() call, and the JVM runs that
   * initialization once.
   */
  private abstract static class InstanceHolder {
    private static final TryAddPlusDeviceRequest_ResponseTransformer_Factory INSTANCE = new TryAddPlusDeviceRequest_ResponseTransformer_Factory();
  }
}
