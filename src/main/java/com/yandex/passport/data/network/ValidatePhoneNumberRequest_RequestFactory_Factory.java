/*
 * Produces ValidatePhoneNumberRequest.RequestFactory objects for Dagger. The two providers are
 * stored at construction, and each get() fetches a BaseUrlRequestFactory and a CommonBackendQuery
 * and calls newInstance, which constructs a fresh nested factory every time.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class ValidatePhoneNumberRequest_RequestFactory_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactoryProvider;

  private final javax.inject.Provider commonBackendQueryProvider;

  public ValidatePhoneNumberRequest_RequestFactory_Factory(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public ValidatePhoneNumberRequest.RequestFactory get() {
    // A provider bound to an unexpected type makes its cast throw ClassCastException on this call.
    // Because Java evaluates arguments left to right, the base URL provider is read before the
    // backend query provider.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static ValidatePhoneNumberRequest_RequestFactory_Factory create(
      javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    return new ValidatePhoneNumberRequest_RequestFactory_Factory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }

  public static ValidatePhoneNumberRequest.RequestFactory newInstance(
      BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new ValidatePhoneNumberRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }
}
