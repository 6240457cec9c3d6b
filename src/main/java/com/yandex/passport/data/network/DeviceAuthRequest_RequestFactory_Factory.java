/*
 * Produces DeviceAuthorizationSubmitRequest.RequestFactory objects for Dagger. get() reads a
 * BaseUrlRequestFactory and a CommonBackendQuery from the two stored providers and passes them to
 * newInstance, which runs the constructor, so every call yields a distinct factory object.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class DeviceAuthRequest_RequestFactory_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactoryProvider;

  private final javax.inject.Provider commonBackendQueryProvider;

  public DeviceAuthRequest_RequestFactory_Factory(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public DeviceAuthorizationSubmitRequest.RequestFactory get() {
    // The casts are not checked when the providers are stored. A provider returning another type
    // throws ClassCastException here, and the base URL provider is read before the query provider
    // because arguments are evaluated left to right.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static DeviceAuthRequest_RequestFactory_Factory create(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    return new DeviceAuthRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static DeviceAuthorizationSubmitRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new DeviceAuthorizationSubmitRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
