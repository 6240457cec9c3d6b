/*
 * Produces GetTrackFromMagicRequest.RequestFactory objects. Two providers are stored at
 * construction, and each get() fetches a BaseUrlRequestFactory and a CommonBackendQuery and calls
 * newInstance, which builds a new nested factory every time.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class GetTrackFromMagicRequest_RequestFactory_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactoryProvider;

  private final javax.inject.Provider commonBackendQueryProvider;

  public GetTrackFromMagicRequest_RequestFactory_Factory(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public GetTrackFromMagicRequest.RequestFactory get() {
    // A provider returning the wrong type makes its cast throw ClassCastException here. The base
    // URL provider is read first, since Java evaluates arguments left to right.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static GetTrackFromMagicRequest_RequestFactory_Factory create(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    return new GetTrackFromMagicRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static GetTrackFromMagicRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new GetTrackFromMagicRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
