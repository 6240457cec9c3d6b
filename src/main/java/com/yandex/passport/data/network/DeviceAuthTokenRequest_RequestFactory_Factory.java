/*
 * Produces AuthorizeByXTokenRequest.RequestFactory objects for Dagger. get() reads a
 * BaseUrlRequestFactory and a CommonBackendQuery from the stored providers and passes them to
 * newInstance, which constructs a fresh nested factory on every call.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class DeviceAuthTokenRequest_RequestFactory_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactoryProvider;

  private final javax.inject.Provider commonBackendQueryProvider;

  public DeviceAuthTokenRequest_RequestFactory_Factory(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public AuthorizeByXTokenRequest.RequestFactory get() {
    // Each raw provider result is cast, so a wrong binding throws ClassCastException here. The
    // base URL provider is queried before the backend query provider because Java evaluates
    // arguments left to right.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static DeviceAuthTokenRequest_RequestFactory_Factory create(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    return new DeviceAuthTokenRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static AuthorizeByXTokenRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new AuthorizeByXTokenRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
