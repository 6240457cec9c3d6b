package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Each get() builds a new RequestFactory from the two stored objects' current results.
 */
public final class DeviceAuthStatusRequest_RequestFactory_Factory implements oi.e_2 {
  private final Ai.a_2 baseUrlRequestFactoryProvider;

  private final Ai.a_2 commonBackendQueryProvider;

  /**
   * No null checks; a null argument fails only later inside get().
   */
  public DeviceAuthStatusRequest_RequestFactory_Factory(
      Ai.a_2 baseUrlRequestFactoryProvider,
      Ai.a_2 commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public DeviceAuthStatusRequest.RequestFactory get() {
    // A stored object of the wrong type throws ClassCastException at this call.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static DeviceAuthStatusRequest_RequestFactory_Factory create(
      Ai.a_2 baseUrlRequestFactoryProvider,
      Ai.a_2 commonBackendQueryProvider) {
    return new DeviceAuthStatusRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static DeviceAuthStatusRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new DeviceAuthStatusRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
