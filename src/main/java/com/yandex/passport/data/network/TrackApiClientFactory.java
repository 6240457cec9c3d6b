/*
 * Assembles AuthorizeByPasswordRequest from dispatchers, the retrying use case, a network handler,
 * a ResultTransformer and a PasswordAuthRequest. Five providers are stored, and get() resolves
 * each one and passes the values to newInstance for a fresh request. The PasswordAuthRequest type
 * is what TrackRequestFactory produces.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class TrackApiClientFactory implements dagger.internal.Factory {
  private final javax.inject.Provider dispatchers;
  private final javax.inject.Provider retryingRequestUseCase;
  private final javax.inject.Provider networkRequestHandler;
  /**
   * Cast to AuthorizeByPasswordRequest.ResultTransformer in get().
   */
  private final javax.inject.Provider resultTransformer;
  /**
   * Cast to AuthorizeByPasswordRequest.PasswordAuthRequest, the last constructor argument.
   */
  private final javax.inject.Provider passwordAuthRequest;

  public TrackApiClientFactory(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider resultTransformer, javax.inject.Provider passwordAuthRequest) {
    this.dispatchers = dispatchers;
    this.retryingRequestUseCase = retryingRequestUseCase;
    this.networkRequestHandler = networkRequestHandler;
    this.resultTransformer = resultTransformer;
    this.passwordAuthRequest = passwordAuthRequest;
  }

  public static TrackApiClientFactory create(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider resultTransformer, javax.inject.Provider passwordAuthRequest) {
    return new TrackApiClientFactory(dispatchers, retryingRequestUseCase, networkRequestHandler, resultTransformer, passwordAuthRequest);
  }

  /**
   * Arguments go straight to the constructor in this order; direct callers must match it.
   */
  public static AuthorizeByPasswordRequest newInstance(CoroutineDispatchers dispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, AuthorizeByPasswordRequest.ResultTransformer resultTransformer, AuthorizeByPasswordRequest.PasswordAuthRequest passwordAuthRequest) {
    return new AuthorizeByPasswordRequest(dispatchers, retryingRequestUseCase, networkRequestHandler, resultTransformer, passwordAuthRequest);
  }

  @Override
  public AuthorizeByPasswordRequest get() {
    // Each provider is called once, first to last. A type mismatch throws ClassCastException at
    // its cast.
    return newInstance((CoroutineDispatchers) dispatchers.get(), (RetryingRequestUseCase) retryingRequestUseCase.get(), (NetworkRequestHandler) networkRequestHandler.get(), (AuthorizeByPasswordRequest.ResultTransformer) resultTransformer.get(), (AuthorizeByPasswordRequest.PasswordAuthRequest) passwordAuthRequest.get());
  }
}
