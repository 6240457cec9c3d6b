/*
 * Builds RegisterPhonishRequest.RegisterPhonishExecutor instances from a base-URL request factory
 * and a common backend query. This is the executor type PasswordApiClientFactory expects from its
 * last provider.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class PasswordRequestFactory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactory;
  private final javax.inject.Provider commonBackendQuery;

  public PasswordRequestFactory(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static PasswordRequestFactory create(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    return new PasswordRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  /**
   * Passes both arguments directly to the executor constructor without checking them.
   */
  public static RegisterPhonishRequest.RegisterPhonishExecutor newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new RegisterPhonishRequest.RegisterPhonishExecutor(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public RegisterPhonishRequest.RegisterPhonishExecutor get() {
    // Both providers are read anew on every call, so each result is a separate executor.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
