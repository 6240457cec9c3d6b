/*
 * Produces DeviceAuthStatusRequest.RequestFactory objects. Two providers are stored at
 * construction, and each get() fetches a BaseUrlRequestFactory and a CommonBackendQuery, then
 * calls newInstance, which constructs a new nested factory every time.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class DeviceAuthStatusRequest_RequestFactory_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactoryProvider;

  private final javax.inject.Provider commonBackendQueryProvider;

  public DeviceAuthStatusRequest_RequestFactory_Factory(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public DeviceAuthStatusRequest.RequestFactory get() {
    // A provider bound to the wrong type makes its cast throw ClassCastException on this call.
    // Because arguments are evaluated left to right, the base URL provider is queried before the
    // query provider.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static DeviceAuthStatusRequest_RequestFactory_Factory create(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    return new DeviceAuthStatusRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static DeviceAuthStatusRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new DeviceAuthStatusRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
