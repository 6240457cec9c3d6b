package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Supplies RegisterPhonishExecutor, the last dependency PasswordApiClientFactory passes to
 * RegisterPhonishRequest.
 */
public final class PasswordRequestFactory implements oi.e_2 {
  private final Ai.a_2 baseUrlRequestFactory;
  private final Ai.a_2 commonBackendQuery;

  public PasswordRequestFactory(Ai.a_2 baseUrlRequestFactory, Ai.a_2 commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static PasswordRequestFactory create(Ai.a_2 baseUrlRequestFactory, Ai.a_2 commonBackendQuery) {
    return new PasswordRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  public static RegisterPhonishRequest.RegisterPhonishExecutor newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new RegisterPhonishRequest.RegisterPhonishExecutor(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public RegisterPhonishRequest.RegisterPhonishExecutor get() {
    // Builds a new executor per call. baseUrlRequestFactory is fetched and cast before
    // commonBackendQuery, so a failure in the first skips the second.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
