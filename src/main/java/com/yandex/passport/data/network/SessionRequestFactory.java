package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Supplies UnsubscribePushRequestFactory, the type SessionApiClientFactory takes as its
 * requestFactory.
 */
public final class SessionRequestFactory implements oi.e_2 {
  private final Ai.a_2 baseUrlRequestFactory;
  private final Ai.a_2 commonBackendQuery;

  public SessionRequestFactory(Ai.a_2 baseUrlRequestFactory, Ai.a_2 commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static SessionRequestFactory create(Ai.a_2 baseUrlRequestFactory, Ai.a_2 commonBackendQuery) {
    return new SessionRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  public static UnsubscribePushRequest.UnsubscribePushRequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new UnsubscribePushRequest.UnsubscribePushRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public UnsubscribePushRequest.UnsubscribePushRequestFactory get() {
    // Builds a fresh request factory on each call from the two held dependencies, fetched in field
    // order. Nothing is cached between calls.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
