/*
 * Creates AuthorizeByPasswordRequest.PasswordAuthRequest objects from a base-URL request factory
 * and a common backend query drawn from providers. It supplies TrackApiClientFactory's
 * passwordAuthRequest slot.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class TrackRequestFactory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactory;
  private final javax.inject.Provider commonBackendQuery;

  public TrackRequestFactory(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static TrackRequestFactory create(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    return new TrackRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  /**
   * Direct construction path; both arguments reach the constructor unchanged.
   */
  public static AuthorizeByPasswordRequest.PasswordAuthRequest newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new AuthorizeByPasswordRequest.PasswordAuthRequest(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public AuthorizeByPasswordRequest.PasswordAuthRequest get() {
    // Reads both providers on each call and returns a newly built object each time.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
