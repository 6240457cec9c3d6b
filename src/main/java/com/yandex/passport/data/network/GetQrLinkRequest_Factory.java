/*
 * Creates GetQrLinkRequest objects for Dagger from four providers, with no device auth API among
 * them. get() resolves every provider on each call and passes the values to newInstance, which
 * calls the GetQrLinkRequest constructor, so every get() gives a new request.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class GetQrLinkRequest_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider coroutineDispatchersProvider;

  private final javax.inject.Provider retryingRequestUseCaseProvider;

  private final javax.inject.Provider networkRequestHandlerProvider;

  /**
   * Expected to return a GetQrLinkRequest.RequestFactory, such as the one
   * GetQrLinkRequest_RequestFactory_Factory builds; other types fail the cast in get().
   */
  private final javax.inject.Provider requestFactoryProvider;

  public GetQrLinkRequest_Factory(javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider,
      javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider requestFactoryProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.retryingRequestUseCaseProvider = retryingRequestUseCaseProvider;
    this.networkRequestHandlerProvider = networkRequestHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public GetQrLinkRequest get() {
    // Each provider result is cast to its parameter type, and a mismatch throws ClassCastException
    // here. Arguments are evaluated left to right, so the dispatchers provider runs first and the
    // request factory provider last.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (RetryingRequestUseCase) retryingRequestUseCaseProvider.get(), (NetworkRequestHandler) networkRequestHandlerProvider.get(), (GetQrLinkRequest.RequestFactory) requestFactoryProvider.get());
  }

  public static GetQrLinkRequest_Factory create(
      javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider,
      javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider requestFactoryProvider) {
    return new GetQrLinkRequest_Factory(coroutineDispatchersProvider, retryingRequestUseCaseProvider, networkRequestHandlerProvider, requestFactoryProvider);
  }

  public static GetQrLinkRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler,
      GetQrLinkRequest.RequestFactory requestFactory) {
    return new GetQrLinkRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, requestFactory);
  }
}
