/*
 * Builds SendAuthToTrackRequest.PrepareRequestFactory objects from a base-URL request factory and
 * a common backend query taken from providers. It feeds PhoneApiClientFactory's
 * prepareRequestFactory slot.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class PhoneRequestFactory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactory;
  private final javax.inject.Provider commonBackendQuery;

  public PhoneRequestFactory(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static PhoneRequestFactory create(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    return new PhoneRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  /**
   * Straight constructor call; the arguments are passed through unmodified.
   */
  public static SendAuthToTrackRequest.PrepareRequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new SendAuthToTrackRequest.PrepareRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public SendAuthToTrackRequest.PrepareRequestFactory get() {
    // Each invocation reads both providers and returns a newly constructed factory object.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
