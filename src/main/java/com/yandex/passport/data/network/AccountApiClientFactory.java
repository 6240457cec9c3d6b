/*
 * Supplies GetCodeByCookieRequest objects through Dagger's Factory contract. Four providers are
 * stored at construction, and each get() pulls one value from each provider and passes them to
 * newInstance, which calls the request constructor. Nothing is cached, so every get() returns a
 * new request.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class AccountApiClientFactory implements dagger.internal.Factory {
  /**
   * Raw provider whose value is cast to CoroutineDispatchers in get(). If it yields another type,
   * the failure is a ClassCastException at that call, not a compile error.
   */
  private final javax.inject.Provider dispatchers;
  private final javax.inject.Provider retryingRequestUseCase;
  private final javax.inject.Provider networkRequestHandler;
  private final javax.inject.Provider getCodeByCookieExecutor;

  public AccountApiClientFactory(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider getCodeByCookieExecutor) {
    this.dispatchers = dispatchers;
    this.retryingRequestUseCase = retryingRequestUseCase;
    this.networkRequestHandler = networkRequestHandler;
    this.getCodeByCookieExecutor = getCodeByCookieExecutor;
  }

  public static AccountApiClientFactory create(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider getCodeByCookieExecutor) {
    return new AccountApiClientFactory(dispatchers, retryingRequestUseCase, networkRequestHandler, getCodeByCookieExecutor);
  }

  /**
   * Lets callers build the request without providers. The four arguments reach the constructor
   * unchanged and in the same order.
   */
  public static GetCodeByCookieRequest newInstance(CoroutineDispatchers dispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, GetCodeByCookieRequest.GetCodeByCookieExecutor getCodeByCookieExecutor) {
    return new GetCodeByCookieRequest(dispatchers, retryingRequestUseCase, networkRequestHandler, getCodeByCookieExecutor);
  }

  @Override
  public GetCodeByCookieRequest get() {
    // Java evaluates arguments left to right, so dispatchers is queried first and the executor
    // provider last, each once per call.
    return newInstance((CoroutineDispatchers) dispatchers.get(), (RetryingRequestUseCase) retryingRequestUseCase.get(), (NetworkRequestHandler) networkRequestHandler.get(), (GetCodeByCookieRequest.GetCodeByCookieExecutor) getCodeByCookieExecutor.get());
  }
}
