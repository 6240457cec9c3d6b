package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Builds a RevokeMasterTokenRequest from seven dependencies. Its three nested helpers are the
 * types LoginCheckFactory, TokenResponseFactory and LoginRequestFactory supply.
 */
public final class LoginApiClientFactory implements oi.e_2 {
  private final Ai.a_2 dispatchers;
  private final Ai.a_2 retryingRequestUseCase;
  private final Ai.a_2 networkRequestHandler;
  private final Ai.a_2 responseTransformer;
  private final Ai.a_2 resultTransformer;
  private final Ai.a_2 requestExecutor;
  private final Ai.a_2 deviceAuthApi;

  /**
   * Dependencies are stored as given, so a null one fails only on get().
   */
  public LoginApiClientFactory(Ai.a_2 dispatchers, Ai.a_2 retryingRequestUseCase, Ai.a_2 networkRequestHandler, Ai.a_2 responseTransformer, Ai.a_2 resultTransformer, Ai.a_2 requestExecutor, Ai.a_2 deviceAuthApi) {
    this.dispatchers = dispatchers;
    this.retryingRequestUseCase = retryingRequestUseCase;
    this.networkRequestHandler = networkRequestHandler;
    this.responseTransformer = responseTransformer;
    this.resultTransformer = resultTransformer;
    this.requestExecutor = requestExecutor;
    this.deviceAuthApi = deviceAuthApi;
  }

  public static LoginApiClientFactory create(Ai.a_2 dispatchers, Ai.a_2 retryingRequestUseCase, Ai.a_2 networkRequestHandler, Ai.a_2 responseTransformer, Ai.a_2 resultTransformer, Ai.a_2 requestExecutor, Ai.a_2 deviceAuthApi) {
    return new LoginApiClientFactory(dispatchers, retryingRequestUseCase, networkRequestHandler, responseTransformer, resultTransformer, requestExecutor, deviceAuthApi);
  }

  /**
   * Order follows the RevokeMasterTokenRequest constructor: response transformer, result
   * transformer, request executor, then DeviceAuthApi. The two transformers are distinct types, so
   * swapping them here fails to compile.
   */
  public static RevokeMasterTokenRequest newInstance(CoroutineDispatchers dispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, RevokeMasterTokenRequest.ResponseTransformer responseTransformer, RevokeMasterTokenRequest.ResultTransformer resultTransformer, RevokeMasterTokenRequest.RequestExecutor requestExecutor, DeviceAuthApi deviceAuthApi) {
    return new RevokeMasterTokenRequest(dispatchers, retryingRequestUseCase, networkRequestHandler, responseTransformer, resultTransformer, requestExecutor, deviceAuthApi);
  }

  @Override
  public RevokeMasterTokenRequest get() {
    // Each call returns a new request. Swapped fields would show up only at run time, as a
    // ClassCastException.
    return newInstance((CoroutineDispatchers) dispatchers.get(), (RetryingRequestUseCase) retryingRequestUseCase.get(), (NetworkRequestHandler) networkRequestHandler.get(), (RevokeMasterTokenRequest.ResponseTransformer) responseTransformer.get(), (RevokeMasterTokenRequest.ResultTransformer) resultTransformer.get(), (RevokeMasterTokenRequest.RequestExecutor) requestExecutor.get(), (DeviceAuthApi) deviceAuthApi.get());
  }
}
