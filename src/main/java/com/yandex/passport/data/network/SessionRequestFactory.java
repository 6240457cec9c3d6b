/*
 * Produces UnsubscribePushRequest.UnsubscribePushRequestFactory instances from a base-URL request
 * factory and a common backend query. The result is the type SessionApiClientFactory needs for its
 * requestFactory provider.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class SessionRequestFactory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactory;
  private final javax.inject.Provider commonBackendQuery;

  public SessionRequestFactory(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static SessionRequestFactory create(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    return new SessionRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  /**
   * Direct construction path that performs no checks of its own.
   */
  public static UnsubscribePushRequest.UnsubscribePushRequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new UnsubscribePushRequest.UnsubscribePushRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public UnsubscribePushRequest.UnsubscribePushRequestFactory get() {
    // Both providers are read each time, and each call yields a newly constructed factory.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
