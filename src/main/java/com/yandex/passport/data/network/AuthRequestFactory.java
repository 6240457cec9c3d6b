/*
 * Produces GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenRequestFactory instances
 * from a base-URL request factory and a common backend query. The result type is what
 * AuthApiClientFactory casts its errorMapper provider to.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class AuthRequestFactory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactory;
  private final javax.inject.Provider commonBackendQuery;

  public AuthRequestFactory(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static AuthRequestFactory create(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    return new AuthRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  /**
   * Direct construction path; arguments are forwarded to the nested class constructor in the same
   * order.
   */
  public static GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenRequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public GetClientOrMasterTokenByMasterTokenRequest.ClientOrMasterTokenRequestFactory get() {
    // Each call reads both providers anew and builds a new object, so nothing is shared between
    // calls unless the providers themselves return shared values.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
