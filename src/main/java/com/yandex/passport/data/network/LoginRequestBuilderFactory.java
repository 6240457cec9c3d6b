/*
 * Builds GetCodeByMasterTokenRequest.RequestExecutor objects from a base-URL request factory and a
 * common backend query taken from providers. The result is the type LoginResponseFactory casts its
 * requestExecutor provider to.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class LoginRequestBuilderFactory implements dagger.internal.Factory {
  private final javax.inject.Provider baseUrlRequestFactory;
  private final javax.inject.Provider commonBackendQuery;

  public LoginRequestBuilderFactory(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    this.baseUrlRequestFactory = baseUrlRequestFactory;
    this.commonBackendQuery = commonBackendQuery;
  }

  public static LoginRequestBuilderFactory create(javax.inject.Provider baseUrlRequestFactory, javax.inject.Provider commonBackendQuery) {
    return new LoginRequestBuilderFactory(baseUrlRequestFactory, commonBackendQuery);
  }

  /**
   * Static path for direct construction; both arguments are handed to the executor constructor as
   * given.
   */
  public static GetCodeByMasterTokenRequest.RequestExecutor newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
    return new GetCodeByMasterTokenRequest.RequestExecutor(baseUrlRequestFactory, commonBackendQuery);
  }

  @Override
  public GetCodeByMasterTokenRequest.RequestExecutor get() {
    // Every call reads both providers and constructs a new executor, so callers needing one shared
    // executor must scope it outside this class.
    return newInstance((BaseUrlRequestFactory) baseUrlRequestFactory.get(), (CommonBackendQuery) commonBackendQuery.get());
  }
}
