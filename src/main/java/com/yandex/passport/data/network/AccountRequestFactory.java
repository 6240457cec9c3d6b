/*
 * Builds GetCodeByCookieRequest.GetCodeByCookieExecutor values from a base-URL request factory and
 * a common backend query, both read from providers. The result type is what
 * AccountApiClientFactory casts its fourth provider to.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class AccountRequestFactory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactory;
  private final javax.inject.Provider commonBackendQuery;

  public AccountRequestFactory(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static AccountRequestFactory create(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    return new AccountRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  /**
   * Direct construction path that skips the providers and performs no checks of its own.
   */
  public static GetCodeByCookieRequest.GetCodeByCookieExecutor newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new GetCodeByCookieRequest.GetCodeByCookieExecutor(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public GetCodeByCookieRequest.GetCodeByCookieExecutor get() {
    // Both providers are read on every call and a fresh executor is constructed each time; no
    // instance is kept here.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
