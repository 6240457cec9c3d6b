/*
 * Supplies TryAddPlusDeviceRequest.ResultTransformer objects, which need no dependencies. One
 * factory is shared through create(), while get() builds a new transformer each time.
 */
package com.yandex.passport.data.network;

public final class TryAddPlusDeviceRequest_ResultTransformer_Factory implements dagger.internal.Factory {
  @Override
  public TryAddPlusDeviceRequest.ResultTransformer get() {
    return newInstance();
  }

  public static TryAddPlusDeviceRequest_ResultTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TryAddPlusDeviceRequest.ResultTransformer newInstance() {
    return new TryAddPlusDeviceRequest.ResultTransformer();
  }

  /**
   * INSTANCE is created when this holder is first initialized, on the first create() call, and the
   * JVM does that only once.
   */
  private abstract static class InstanceHolder {
    private static final TryAddPlusDeviceRequest_ResultTransformer_Factory INSTANCE = new TryAddPlusDeviceRequest_ResultTransformer_Factory();
  }
}
