/*
 * Supplies CountrySuggestionRequest.RequestFactory objects through Dagger's Factory interface. The
 * constructor stores two providers. Each get() pulls one BaseUrlRequestFactory and one
 * CommonBackendQuery from them and hands both to newInstance, which calls the nested class's
 * constructor, so no factory object is cached here.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class CountrySuggestionRequest_RequestFactory_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactoryProvider;

  private final javax.inject.Provider commonBackendQueryProvider;

  public CountrySuggestionRequest_RequestFactory_Factory(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public CountrySuggestionRequest.RequestFactory get() {
    // The providers are raw, so each result is cast. A provider bound to the wrong type fails on
    // this call with ClassCastException rather than when the graph is wired. Java evaluates
    // arguments left to right, so the base URL provider is always queried before the backend query
    // provider.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static CountrySuggestionRequest_RequestFactory_Factory create(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    return new CountrySuggestionRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static CountrySuggestionRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new CountrySuggestionRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
