/*
 * Builds GetConfigRequest.ConfigRequester objects from a base-URL request factory and a common
 * backend query supplied by providers. The result fills SmsApiClientFactory's configRequester
 * slot.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class SmsRequestFactory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactory;
  private final javax.inject.Provider commonBackendQuery;

  public SmsRequestFactory(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static SmsRequestFactory create(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    return new SmsRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  /**
   * Plain constructor call with both arguments passed through as given.
   */
  public static GetConfigRequest.ConfigRequester newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new GetConfigRequest.ConfigRequester(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public GetConfigRequest.ConfigRequester get() {
    // Providers are read on every invocation, and a new requester is constructed each time.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
