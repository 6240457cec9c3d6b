package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Builds a RegisterPhonishRequest. Each get() makes a new one from the five held dependencies.
 */
public final class PasswordApiClientFactory implements oi.e_2 {
  private final Ai.a_2 dispatchers;
  private final Ai.a_2 retryingRequestUseCase;
  private final Ai.a_2 networkRequestHandler;
  private final Ai.a_2 responseTransformer;
  private final Ai.a_2 registerPhonishExecutor;

  /**
   * Dependencies are stored as given, so a null one fails only when get() calls it.
   */
  public PasswordApiClientFactory(Ai.a_2 dispatchers, Ai.a_2 retryingRequestUseCase, Ai.a_2 networkRequestHandler, Ai.a_2 responseTransformer, Ai.a_2 registerPhonishExecutor) {
    this.dispatchers = dispatchers;
    this.retryingRequestUseCase = retryingRequestUseCase;
    this.networkRequestHandler = networkRequestHandler;
    this.responseTransformer = responseTransformer;
    this.registerPhonishExecutor = registerPhonishExecutor;
  }

  public static PasswordApiClientFactory create(Ai.a_2 dispatchers, Ai.a_2 retryingRequestUseCase, Ai.a_2 networkRequestHandler, Ai.a_2 responseTransformer, Ai.a_2 registerPhonishExecutor) {
    return new PasswordApiClientFactory(dispatchers, retryingRequestUseCase, networkRequestHandler, responseTransformer, registerPhonishExecutor);
  }

  /**
   * Argument order must match the RegisterPhonishRequest constructor. responseTransformer comes
   * before registerPhonishExecutor, and both are types nested in that request.
   */
  public static RegisterPhonishRequest newInstance(CoroutineDispatchers dispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, RegisterPhonishRequest.ResponseTransformer responseTransformer, RegisterPhonishRequest.RegisterPhonishExecutor registerPhonishExecutor) {
    return new RegisterPhonishRequest(dispatchers, retryingRequestUseCase, networkRequestHandler, responseTransformer, registerPhonishExecutor);
  }

  @Override
  public RegisterPhonishRequest get() {
    // Dependencies are fetched left to right. The first failing get() or cast stops the rest from
    // being fetched.
    return newInstance((CoroutineDispatchers) dispatchers.get(), (RetryingRequestUseCase) retryingRequestUseCase.get(), (NetworkRequestHandler) networkRequestHandler.get(), (RegisterPhonishRequest.ResponseTransformer) responseTransformer.get(), (RegisterPhonishRequest.RegisterPhonishExecutor) registerPhonishExecutor.get());
  }
}
