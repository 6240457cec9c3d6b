package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Supplies GetCodeByMasterTokenRequest.RequestExecutor, the type LoginResponseFactory casts its
 * requestExecutor to.
 */
public final class LoginRequestBuilderFactory implements oi.e_2 {
  private final Ai.a_2 baseUrlRequestFactory;
  private final Ai.a_2 commonBackendQuery;

  public LoginRequestBuilderFactory(Ai.a_2 baseUrlRequestFactory, Ai.a_2 commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static LoginRequestBuilderFactory create(Ai.a_2 baseUrlRequestFactory, Ai.a_2 commonBackendQuery) {
    return new LoginRequestBuilderFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  public static GetCodeByMasterTokenRequest.RequestExecutor newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new GetCodeByMasterTokenRequest.RequestExecutor(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public GetCodeByMasterTokenRequest.RequestExecutor get() {
    // Builds a new executor per call. baseUrlRequestFactory is fetched before commonBackendQuery,
    // and a wrong type in either throws ClassCastException.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
