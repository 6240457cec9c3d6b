/*
 * Creates RevokeMasterTokenRequest.RequestExecutor instances from a base-URL request factory and a
 * common backend query. Its output matches the requestExecutor cast in LoginApiClientFactory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class LoginRequestFactory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactory;
  private final javax.inject.Provider commonBackendQuery;

  public LoginRequestFactory(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static LoginRequestFactory create(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    return new LoginRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  /**
   * Forwards both arguments unchanged to the executor constructor, with no validation here.
   */
  public static RevokeMasterTokenRequest.RequestExecutor newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new RevokeMasterTokenRequest.RequestExecutor(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public RevokeMasterTokenRequest.RequestExecutor get() {
    // Reads both providers on each invocation, so a new executor results every time.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
