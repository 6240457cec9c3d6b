package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Builds an UnsubscribePushRequest. get() returns a new instance on every call and keeps no
 * reference to it.
 */
public final class SessionApiClientFactory implements oi.e_2 {
  private final Ai.a_2 dispatchers;
  private final Ai.a_2 retryingRequestUseCase;
  private final Ai.a_2 networkRequestHandler;
  private final Ai.a_2 requestFactory;

  /**
   * Arguments are stored without null checks, so a null one shows up only when get() dereferences
   * it.
   */
  public SessionApiClientFactory(Ai.a_2 dispatchers, Ai.a_2 retryingRequestUseCase, Ai.a_2 networkRequestHandler, Ai.a_2 requestFactory) {
    this.dispatchers = dispatchers;
    this.retryingRequestUseCase = retryingRequestUseCase;
    this.networkRequestHandler = networkRequestHandler;
    this.requestFactory = requestFactory;
  }

  public static SessionApiClientFactory create(Ai.a_2 dispatchers, Ai.a_2 retryingRequestUseCase, Ai.a_2 networkRequestHandler, Ai.a_2 requestFactory) {
    return new SessionApiClientFactory(dispatchers, retryingRequestUseCase, networkRequestHandler, requestFactory);
  }

  public static UnsubscribePushRequest newInstance(CoroutineDispatchers dispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, UnsubscribePushRequest.UnsubscribePushRequestFactory requestFactory) {
    return new UnsubscribePushRequest(dispatchers, retryingRequestUseCase, networkRequestHandler, requestFactory);
  }

  @Override
  public UnsubscribePushRequest get() {
    // Dependencies are fetched left to right in field order. A mismatched type fails its cast
    // before the constructor runs.
    return newInstance((CoroutineDispatchers) dispatchers.get(), (RetryingRequestUseCase) retryingRequestUseCase.get(), (NetworkRequestHandler) networkRequestHandler.get(), (UnsubscribePushRequest.UnsubscribePushRequestFactory) requestFactory.get());
  }
}
