/*
 * Produces TryAddPlusDeviceRequest.RequestFactory objects for Dagger. get() reads a
 * BaseUrlRequestFactory and a CommonBackendQuery from the two stored providers and passes them to
 * newInstance, which creates a new nested factory on every call.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class TryAddPlusDeviceRequest_RequestFactory_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactoryProvider;

  private final javax.inject.Provider commonBackendQueryProvider;

  public TryAddPlusDeviceRequest_RequestFactory_Factory(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public TryAddPlusDeviceRequest.RequestFactory get() {
    // The casts are checked only at call time, so a provider of the wrong type throws
    // ClassCastException here. The base URL provider is always queried before the query provider.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static TryAddPlusDeviceRequest_RequestFactory_Factory create(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    return new TryAddPlusDeviceRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static TryAddPlusDeviceRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new TryAddPlusDeviceRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
