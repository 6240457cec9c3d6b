/*
 * Assembles GetCodeByMasterTokenRequest objects from five providers: dispatchers, the retrying use
 * case, the network handler, a request executor and a DeviceAuthApi. get() resolves each provider
 * once and passes the values to newInstance, which always constructs a new request.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class LoginResponseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider dispatchers;
  private final javax.inject.Provider retryingRequestUseCase;
  private final javax.inject.Provider networkRequestHandler;
  /**
   * Value is cast to GetCodeByMasterTokenRequest.RequestExecutor, the type
   * LoginRequestBuilderFactory produces.
   */
  private final javax.inject.Provider requestExecutor;
  /**
   * Value is cast to DeviceAuthApi and passed as the last constructor argument.
   */
  private final javax.inject.Provider deviceAuthApi;

  public LoginResponseFactory(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider requestExecutor, javax.inject.Provider deviceAuthApi) {
    this.dispatchers = dispatchers;
    this.retryingRequestUseCase = retryingRequestUseCase;
    this.networkRequestHandler = networkRequestHandler;
    this.requestExecutor = requestExecutor;
    this.deviceAuthApi = deviceAuthApi;
  }

  public static LoginResponseFactory create(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider requestExecutor, javax.inject.Provider deviceAuthApi) {
    return new LoginResponseFactory(dispatchers, retryingRequestUseCase, networkRequestHandler, requestExecutor, deviceAuthApi);
  }

  /**
   * Construction path usable without providers; the argument order mirrors the request
   * constructor.
   */
  public static GetCodeByMasterTokenRequest newInstance(CoroutineDispatchers dispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, GetCodeByMasterTokenRequest.RequestExecutor requestExecutor, DeviceAuthApi deviceAuthApi) {
    return new GetCodeByMasterTokenRequest(dispatchers, retryingRequestUseCase, networkRequestHandler, requestExecutor, deviceAuthApi);
  }

  @Override
  public GetCodeByMasterTokenRequest get() {
    // Arguments are evaluated left to right, so the dispatchers provider runs first. A type
    // mismatch in any provider throws ClassCastException during this call.
    return newInstance((CoroutineDispatchers) dispatchers.get(), (RetryingRequestUseCase) retryingRequestUseCase.get(), (NetworkRequestHandler) networkRequestHandler.get(), (GetCodeByMasterTokenRequest.RequestExecutor) requestExecutor.get(), (DeviceAuthApi) deviceAuthApi.get());
  }
}
