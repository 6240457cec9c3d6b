/*
 * Supplies RegisterPhonishRequest objects from five providers. The response transformer and the
 * executor come from the types built by PasswordRequestProviderFactory and PasswordRequestFactory.
 * Each get() resolves all providers and builds a new request through newInstance.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class PasswordApiClientFactory implements dagger.internal.Factory {
  private final javax.inject.Provider dispatchers;
  private final javax.inject.Provider retryingRequestUseCase;
  private final javax.inject.Provider networkRequestHandler;
  /**
   * Cast to RegisterPhonishRequest.ResponseTransformer in get(); that transformer is built around
   * a TimeProviderImpl.
   */
  private final javax.inject.Provider responseTransformer;
  /**
   * Cast to RegisterPhonishRequest.RegisterPhonishExecutor, passed as the final constructor
   * argument.
   */
  private final javax.inject.Provider registerPhonishExecutor;

  public PasswordApiClientFactory(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider responseTransformer, javax.inject.Provider registerPhonishExecutor) {
    this.dispatchers = dispatchers;
    this.retryingRequestUseCase = retryingRequestUseCase;
    this.networkRequestHandler = networkRequestHandler;
    this.responseTransformer = responseTransformer;
    this.registerPhonishExecutor = registerPhonishExecutor;
  }

  public static PasswordApiClientFactory create(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider responseTransformer, javax.inject.Provider registerPhonishExecutor) {
    return new PasswordApiClientFactory(dispatchers, retryingRequestUseCase, networkRequestHandler, responseTransformer, registerPhonishExecutor);
  }

  /**
   * Direct construction; the five arguments are forwarded in the order the RegisterPhonishRequest
   * constructor takes them.
   */
  public static RegisterPhonishRequest newInstance(CoroutineDispatchers dispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, RegisterPhonishRequest.ResponseTransformer responseTransformer, RegisterPhonishRequest.RegisterPhonishExecutor registerPhonishExecutor) {
    return new RegisterPhonishRequest(dispatchers, retryingRequestUseCase, networkRequestHandler, responseTransformer, registerPhonishExecutor);
  }

  @Override
  public RegisterPhonishRequest get() {
    // Each provider is called exactly once per invocation, left to right. A raw provider returning
    // another type causes ClassCastException at its cast.
    return newInstance((CoroutineDispatchers) dispatchers.get(), (RetryingRequestUseCase) retryingRequestUseCase.get(), (NetworkRequestHandler) networkRequestHandler.get(), (RegisterPhonishRequest.ResponseTransformer) responseTransformer.get(), (RegisterPhonishRequest.RegisterPhonishExecutor) registerPhonishExecutor.get());
  }
}
