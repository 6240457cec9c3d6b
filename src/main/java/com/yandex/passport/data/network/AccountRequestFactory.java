package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Supplies GetCodeByCookieExecutor, the last dependency of GetCodeByCookieRequest.
 */
public final class AccountRequestFactory implements oi.e_2 {
  private final Ai.a_2 baseUrlRequestFactory;
  private final Ai.a_2 commonBackendQuery;

  public AccountRequestFactory(Ai.a_2 baseUrlRequestFactory, Ai.a_2 commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static AccountRequestFactory create(Ai.a_2 baseUrlRequestFactory, Ai.a_2 commonBackendQuery) {
    return new AccountRequestFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  public static GetCodeByCookieRequest.GetCodeByCookieExecutor newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new GetCodeByCookieRequest.GetCodeByCookieExecutor(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public GetCodeByCookieRequest.GetCodeByCookieExecutor get() {
    // Builds a new executor per call from baseUrlRequestFactory, then commonBackendQuery. A wrong
    // type from either fails its cast.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
