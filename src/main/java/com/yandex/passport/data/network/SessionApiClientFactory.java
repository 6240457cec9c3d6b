/*
 * Creates UnsubscribePushRequest objects from four providers: dispatchers, the retrying use case,
 * a network handler and an UnsubscribePushRequestFactory. Each get() resolves them and calls
 * newInstance, so every result is a new request.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class SessionApiClientFactory implements dagger.internal.Factory {
  private final javax.inject.Provider dispatchers;
  private final javax.inject.Provider retryingRequestUseCase;
  private final javax.inject.Provider networkRequestHandler;
  /**
   * Cast to UnsubscribePushRequest.UnsubscribePushRequestFactory, the type SessionRequestFactory
   * builds.
   */
  private final javax.inject.Provider requestFactory;

  public SessionApiClientFactory(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider requestFactory) {
    this.dispatchers = dispatchers;
    this.retryingRequestUseCase = retryingRequestUseCase;
    this.networkRequestHandler = networkRequestHandler;
    this.requestFactory = requestFactory;
  }

  public static SessionApiClientFactory create(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider requestFactory) {
    return new SessionApiClientFactory(dispatchers, retryingRequestUseCase, networkRequestHandler, requestFactory);
  }

  /**
   * Argument order matches the UnsubscribePushRequest constructor, which receives them unchanged.
   */
  public static UnsubscribePushRequest newInstance(CoroutineDispatchers dispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, UnsubscribePushRequest.UnsubscribePushRequestFactory requestFactory) {
    return new UnsubscribePushRequest(dispatchers, retryingRequestUseCase, networkRequestHandler, requestFactory);
  }

  @Override
  public UnsubscribePushRequest get() {
    // Providers are resolved left to right once per call. Mismatched types surface as
    // ClassCastException at the cast.
    return newInstance((CoroutineDispatchers) dispatchers.get(), (RetryingRequestUseCase) retryingRequestUseCase.get(), (NetworkRequestHandler) networkRequestHandler.get(), (UnsubscribePushRequest.UnsubscribePushRequestFactory) requestFactory.get());
  }
}
