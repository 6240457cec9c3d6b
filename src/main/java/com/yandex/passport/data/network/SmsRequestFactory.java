package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Supplies GetConfigRequest.ConfigRequester, the last dependency SmsApiClientFactory passes to
 * GetConfigRequest.
 */
public final class SmsRequestFactory implements oi.e_2 {
  private final Ai.a_2 baseUrlRequestFactory;
  private final Ai.a_2 commonBackendQuery;

  public SmsRequestFactory(Ai.a_2 baseUrlRequestFactory, Ai.a_2 commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static SmsRequestFactory create(Ai.a_2 baseUrlRequestFactory, Ai.a_2 commonBackendQuery) {
    return new SmsRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  public static GetConfigRequest.ConfigRequester newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new GetConfigRequest.ConfigRequester(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public GetConfigRequest.ConfigRequester get() {
    // Builds a new requester per call from baseUrlRequestFactory, then commonBackendQuery. A wrong
    // type from either throws ClassCastException.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
