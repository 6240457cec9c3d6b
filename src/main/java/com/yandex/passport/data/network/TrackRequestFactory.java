package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Supplies AuthorizeByPasswordRequest.PasswordAuthRequest, the type TrackApiClientFactory casts
 * its passwordAuthRequest to.
 */
public final class TrackRequestFactory implements oi.e_2 {
  private final Ai.a_2 baseUrlRequestFactory;
  private final Ai.a_2 commonBackendQuery;

  public TrackRequestFactory(Ai.a_2 baseUrlRequestFactory, Ai.a_2 commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static TrackRequestFactory create(Ai.a_2 baseUrlRequestFactory, Ai.a_2 commonBackendQuery) {
    return new TrackRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  public static AuthorizeByPasswordRequest.PasswordAuthRequest newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new AuthorizeByPasswordRequest.PasswordAuthRequest(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public AuthorizeByPasswordRequest.PasswordAuthRequest get() {
    // Builds a fresh instance per call. baseUrlRequestFactory is fetched and cast before
    // commonBackendQuery.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
