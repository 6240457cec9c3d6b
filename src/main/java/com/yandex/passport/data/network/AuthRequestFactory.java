package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Supplies ClientOrMasterTokenRequestFactory, the type AuthApiClientFactory expects in the slot
 * held by its errorMapper field.
 */
public final class AuthRequestFactory implements oi.e_2 {
  private final Ai.a_2 baseUrlRequestFactory;
  private final Ai.a_2 commonBackendQuery;

  public AuthRequestFactory(Ai.a_2 baseUrlRequestFactory, Ai.a_2 commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static AuthRequestFactory create(Ai.a_2 baseUrlRequestFactory, Ai.a_2 commonBackendQuery) {
    return new AuthRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  public static GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenRequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenRequestFactory get() {
    // Builds a new request factory per call. baseUrlRequestFactory is fetched before
    // commonBackendQuery, and a wrong type from either throws ClassCastException.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
