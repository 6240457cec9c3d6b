/*
 * Produces GetPush2faCodeRequest.RequestFactory objects. get() reads a BaseUrlRequestFactory and a
 * CommonBackendQuery from the two stored providers and hands them to newInstance, which creates a
 * new nested factory on each call.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class GetPush2faCodeRequest_RequestFactory_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactoryProvider;

  private final javax.inject.Provider commonBackendQueryProvider;

  public GetPush2faCodeRequest_RequestFactory_Factory(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public GetPush2faCodeRequest.RequestFactory get() {
    // The casts are only checked at call time, so a provider of the wrong type throws
    // ClassCastException here. The base URL provider is queried first because Java evaluates
    // arguments left to right.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static GetPush2faCodeRequest_RequestFactory_Factory create(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    return new GetPush2faCodeRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static GetPush2faCodeRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new GetPush2faCodeRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
