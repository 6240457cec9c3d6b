package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Builds a GetConfigRequest. Each get() returns a fresh one built from five dependencies.
 */
public final class SmsApiClientFactory implements oi.e_2 {
  private final Ai.a_2 dispatchers;
  private final Ai.a_2 retryingRequestUseCase;
  private final Ai.a_2 networkRequestHandler;
  private final Ai.a_2 responseParser;
  private final Ai.a_2 configRequester;

  /**
   * Arguments are stored without checks, so a null one fails only at get().
   */
  public SmsApiClientFactory(Ai.a_2 dispatchers, Ai.a_2 retryingRequestUseCase, Ai.a_2 networkRequestHandler, Ai.a_2 responseParser, Ai.a_2 configRequester) {
    this.dispatchers = dispatchers;
    this.retryingRequestUseCase = retryingRequestUseCase;
    this.networkRequestHandler = networkRequestHandler;
    this.responseParser = responseParser;
    this.configRequester = configRequester;
  }

  public static SmsApiClientFactory create(Ai.a_2 dispatchers, Ai.a_2 retryingRequestUseCase, Ai.a_2 networkRequestHandler, Ai.a_2 responseParser, Ai.a_2 configRequester) {
    return new SmsApiClientFactory(dispatchers, retryingRequestUseCase, networkRequestHandler, responseParser, configRequester);
  }

  public static GetConfigRequest newInstance(CoroutineDispatchers dispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, GetConfigRequest.ResponseParser responseParser, GetConfigRequest.ConfigRequester configRequester) {
    return new GetConfigRequest(dispatchers, retryingRequestUseCase, networkRequestHandler, responseParser, configRequester);
  }

  @Override
  public GetConfigRequest get() {
    // Dependencies are fetched left to right. responseParser precedes configRequester to match the
    // GetConfigRequest constructor, and a wrong type fails its cast.
    return newInstance((CoroutineDispatchers) dispatchers.get(), (RetryingRequestUseCase) retryingRequestUseCase.get(), (NetworkRequestHandler) networkRequestHandler.get(), (GetConfigRequest.ResponseParser) responseParser.get(), (GetConfigRequest.ConfigRequester) configRequester.get());
  }
}
