/*
 * Wires GetConfigRequest from dispatchers, the retrying use case, a network handler, a
 * ResponseParser and a ConfigRequester. The parser and requester types are those produced by
 * SmsCodeFactory and SmsRequestFactory. get() resolves all five providers and builds a fresh
 * request.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class SmsApiClientFactory implements dagger.internal.Factory {
  private final javax.inject.Provider dispatchers;
  private final javax.inject.Provider retryingRequestUseCase;
  private final javax.inject.Provider networkRequestHandler;
  /**
   * Cast to GetConfigRequest.ResponseParser, a type that takes no constructor dependencies.
   */
  private final javax.inject.Provider responseParser;
  /**
   * Cast to GetConfigRequest.ConfigRequester, passed as the final argument.
   */
  private final javax.inject.Provider configRequester;

  public SmsApiClientFactory(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider responseParser, javax.inject.Provider configRequester) {
    this.dispatchers = dispatchers;
    this.retryingRequestUseCase = retryingRequestUseCase;
    this.networkRequestHandler = networkRequestHandler;
    this.responseParser = responseParser;
    this.configRequester = configRequester;
  }

  public static SmsApiClientFactory create(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider responseParser, javax.inject.Provider configRequester) {
    return new SmsApiClientFactory(dispatchers, retryingRequestUseCase, networkRequestHandler, responseParser, configRequester);
  }

  /**
   * Forwards the arguments in the GetConfigRequest constructor's order.
   */
  public static GetConfigRequest newInstance(CoroutineDispatchers dispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, GetConfigRequest.ResponseParser responseParser, GetConfigRequest.ConfigRequester configRequester) {
    return new GetConfigRequest(dispatchers, retryingRequestUseCase, networkRequestHandler, responseParser, configRequester);
  }

  @Override
  public GetConfigRequest get() {
    // One value per provider, evaluated left to right. A raw provider of the wrong type fails here
    // with ClassCastException.
    return newInstance((CoroutineDispatchers) dispatchers.get(), (RetryingRequestUseCase) retryingRequestUseCase.get(), (NetworkRequestHandler) networkRequestHandler.get(), (GetConfigRequest.ResponseParser) responseParser.get(), (GetConfigRequest.ConfigRequester) configRequester.get());
  }
}
