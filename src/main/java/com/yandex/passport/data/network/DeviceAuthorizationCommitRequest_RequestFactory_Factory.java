/*
 * Produces DeviceAuthorizationCommitRequest.RequestFactory objects for Dagger. The two providers
 * are kept from construction. Each get() fetches a BaseUrlRequestFactory and a CommonBackendQuery,
 * then calls newInstance, which constructs a new nested factory every time.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class DeviceAuthorizationCommitRequest_RequestFactory_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactoryProvider;

  private final javax.inject.Provider commonBackendQueryProvider;

  public DeviceAuthorizationCommitRequest_RequestFactory_Factory(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public DeviceAuthorizationCommitRequest.RequestFactory get() {
    // A provider yielding the wrong type makes its cast throw ClassCastException on this call.
    // Because Java evaluates arguments left to right, the base URL provider is always read before
    // the backend query provider.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static DeviceAuthorizationCommitRequest_RequestFactory_Factory create(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    return new DeviceAuthorizationCommitRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static DeviceAuthorizationCommitRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new DeviceAuthorizationCommitRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
