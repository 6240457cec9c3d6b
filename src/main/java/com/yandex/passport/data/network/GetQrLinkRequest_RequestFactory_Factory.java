/*
 * Produces GetQrLinkRequest.RequestFactory objects for Dagger. The two stored providers are read
 * on every get(), and their BaseUrlRequestFactory and CommonBackendQuery are passed to
 * newInstance, which constructs a new nested factory each time.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class GetQrLinkRequest_RequestFactory_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactoryProvider;

  private final javax.inject.Provider commonBackendQueryProvider;

  public GetQrLinkRequest_RequestFactory_Factory(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public GetQrLinkRequest.RequestFactory get() {
    // A provider bound to an unexpected type makes its cast throw ClassCastException on this call.
    // The base URL provider is queried before the query provider because arguments are evaluated
    // left to right.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static GetQrLinkRequest_RequestFactory_Factory create(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    return new GetQrLinkRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static GetQrLinkRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new GetQrLinkRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
