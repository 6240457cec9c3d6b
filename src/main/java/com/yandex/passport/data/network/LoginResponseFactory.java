package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Builds a GetCodeByMasterTokenRequest, and each get() returns a new one.
 */
public final class LoginResponseFactory implements oi.e_2 {
  private final Ai.a_2 dispatchers;
  private final Ai.a_2 retryingRequestUseCase;
  private final Ai.a_2 networkRequestHandler;
  private final Ai.a_2 requestExecutor;
  private final Ai.a_2 deviceAuthApi;

  /**
   * Dependencies are stored unchecked, so a null one fails only inside get().
   */
  public LoginResponseFactory(Ai.a_2 dispatchers, Ai.a_2 retryingRequestUseCase, Ai.a_2 networkRequestHandler, Ai.a_2 requestExecutor, Ai.a_2 deviceAuthApi) {
    this.dispatchers = dispatchers;
    this.retryingRequestUseCase = retryingRequestUseCase;
    this.networkRequestHandler = networkRequestHandler;
    this.requestExecutor = requestExecutor;
    this.deviceAuthApi = deviceAuthApi;
  }

  public static LoginResponseFactory create(Ai.a_2 dispatchers, Ai.a_2 retryingRequestUseCase, Ai.a_2 networkRequestHandler, Ai.a_2 requestExecutor, Ai.a_2 deviceAuthApi) {
    return new LoginResponseFactory(dispatchers, retryingRequestUseCase, networkRequestHandler, requestExecutor, deviceAuthApi);
  }

  /**
   * requestExecutor must be GetCodeByMasterTokenRequest.RequestExecutor. The same-named type
   * nested in RevokeMasterTokenRequest does not fit.
   */
  public static GetCodeByMasterTokenRequest newInstance(CoroutineDispatchers dispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, GetCodeByMasterTokenRequest.RequestExecutor requestExecutor, DeviceAuthApi deviceAuthApi) {
    return new GetCodeByMasterTokenRequest(dispatchers, retryingRequestUseCase, networkRequestHandler, requestExecutor, deviceAuthApi);
  }

  @Override
  public GetCodeByMasterTokenRequest get() {
    // Dependencies are fetched in field order, and any cast mismatch throws before the request
    // exists.
    return newInstance((CoroutineDispatchers) dispatchers.get(), (RetryingRequestUseCase) retryingRequestUseCase.get(), (NetworkRequestHandler) networkRequestHandler.get(), (GetCodeByMasterTokenRequest.RequestExecutor) requestExecutor.get(), (DeviceAuthApi) deviceAuthApi.get());
  }
}
