package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Each get() creates a new RequestFactory from the two stored objects' current results.
 */
public final class DeviceAuthRequest_RequestFactory_Factory implements oi.e_2 {
  private final Ai.a_2 baseUrlRequestFactoryProvider;

  private final Ai.a_2 commonBackendQueryProvider;

  /**
   * Neither argument is null-checked; a null fails only inside get().
   */
  public DeviceAuthRequest_RequestFactory_Factory(
      Ai.a_2 baseUrlRequestFactoryProvider,
      Ai.a_2 commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public DeviceAuthRequest.RequestFactory get() {
    // A stored object of the wrong type throws ClassCastException at this point.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static DeviceAuthRequest_RequestFactory_Factory create(
      Ai.a_2 baseUrlRequestFactoryProvider,
      Ai.a_2 commonBackendQueryProvider) {
    return new DeviceAuthRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static DeviceAuthRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new DeviceAuthRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
