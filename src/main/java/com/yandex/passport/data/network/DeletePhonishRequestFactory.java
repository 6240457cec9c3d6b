/*
 * Supplies DisablePhonishRequest.RequestFactory instances from two providers. Each get() pulls the
 * base-URL factory and the common query from them and builds a fresh instance. Nothing is kept
 * between calls unless the providers themselves share values.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/** Builds a new DisablePhonishRequest.RequestFactory on every get(). */
public final class DeletePhonishRequestFactory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactoryProvider;
  private final javax.inject.Provider commonBackendQueryProvider;

  public DeletePhonishRequestFactory(javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    this.baseUrlRequestFactoryProvider = baseUrlRequestFactoryProvider;
    this.commonBackendQueryProvider = commonBackendQueryProvider;
  }

  @Override
  public DisablePhonishRequest.RequestFactory get() {
    // The providers are untyped, so each value is cast. A provider returning another type fails
    // here with ClassCastException.
    return new DisablePhonishRequest.RequestFactory((BaseUrlRequestFactory) baseUrlRequestFactoryProvider.get(), (CommonBackendQuery) commonBackendQueryProvider.get());
  }

  public static DeletePhonishRequestFactory create(javax.inject.Provider baseUrlRequestFactoryProvider,
      javax.inject.Provider commonBackendQueryProvider) {
    return new DeletePhonishRequestFactory(baseUrlRequestFactoryProvider, commonBackendQueryProvider);
  }
}
