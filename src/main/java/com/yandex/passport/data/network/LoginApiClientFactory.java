/*
 * Wires a RevokeMasterTokenRequest from seven providers: coroutine dispatchers, the retrying use
 * case, the network handler, the request's response and result transformers, its request executor,
 * and a DeviceAuthApi. get() resolves all seven and forwards them to newInstance, which builds a
 * fresh request each time. The transformer and executor types are the ones produced by
 * LoginCheckFactory, TokenResponseFactory and LoginRequestFactory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class LoginApiClientFactory implements dagger.internal.Factory {
  private final javax.inject.Provider dispatchers;
  private final javax.inject.Provider retryingRequestUseCase;
  private final javax.inject.Provider networkRequestHandler;
  /**
   * Value is cast to RevokeMasterTokenRequest.ResponseTransformer, the type LoginCheckFactory
   * returns.
   */
  private final javax.inject.Provider responseTransformer;
  /**
   * Value is cast to RevokeMasterTokenRequest.ResultTransformer, the type TokenResponseFactory
   * returns.
   */
  private final javax.inject.Provider resultTransformer;
  /**
   * Value is cast to RevokeMasterTokenRequest.RequestExecutor, the type LoginRequestFactory
   * returns.
   */
  private final javax.inject.Provider requestExecutor;
  private final javax.inject.Provider deviceAuthApi;

  public LoginApiClientFactory(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider responseTransformer, javax.inject.Provider resultTransformer, javax.inject.Provider requestExecutor, javax.inject.Provider deviceAuthApi) {
    this.dispatchers = dispatchers;
    this.retryingRequestUseCase = retryingRequestUseCase;
    this.networkRequestHandler = networkRequestHandler;
    this.responseTransformer = responseTransformer;
    this.resultTransformer = resultTransformer;
    this.requestExecutor = requestExecutor;
    this.deviceAuthApi = deviceAuthApi;
  }

  public static LoginApiClientFactory create(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider responseTransformer, javax.inject.Provider resultTransformer, javax.inject.Provider requestExecutor, javax.inject.Provider deviceAuthApi) {
    return new LoginApiClientFactory(dispatchers, retryingRequestUseCase, networkRequestHandler, responseTransformer, resultTransformer, requestExecutor, deviceAuthApi);
  }

  /**
   * Constructor arguments are forwarded unchanged, so their order here must match the
   * RevokeMasterTokenRequest constructor.
   */
  public static RevokeMasterTokenRequest newInstance(CoroutineDispatchers dispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, RevokeMasterTokenRequest.ResponseTransformer responseTransformer, RevokeMasterTokenRequest.ResultTransformer resultTransformer, RevokeMasterTokenRequest.RequestExecutor requestExecutor, DeviceAuthApi deviceAuthApi) {
    return new RevokeMasterTokenRequest(dispatchers, retryingRequestUseCase, networkRequestHandler, responseTransformer, resultTransformer, requestExecutor, deviceAuthApi);
  }

  @Override
  public RevokeMasterTokenRequest get() {
    // Providers are queried left to right, once each per call. A provider yielding the wrong type
    // fails with ClassCastException at its cast.
    return newInstance((CoroutineDispatchers) dispatchers.get(), (RetryingRequestUseCase) retryingRequestUseCase.get(), (NetworkRequestHandler) networkRequestHandler.get(), (RevokeMasterTokenRequest.ResponseTransformer) responseTransformer.get(), (RevokeMasterTokenRequest.ResultTransformer) resultTransformer.get(), (RevokeMasterTokenRequest.RequestExecutor) requestExecutor.get(), (DeviceAuthApi) deviceAuthApi.get());
  }
}
