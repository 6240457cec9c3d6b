/*
 * Builds GetTrackFromMagicRequest objects for Dagger. The constructor stores five providers,
 * including a result transformer that sits before the request factory. Each get() resolves all
 * five and forwards them in that order to newInstance, which calls the GetTrackFromMagicRequest
 * constructor and so returns a new request per call.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class GetTrackFromMagicRequest_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider coroutineDispatchersProvider;

  private final javax.inject.Provider retryingRequestUseCaseProvider;

  private final javax.inject.Provider networkRequestHandlerProvider;

  /**
   * Must supply a GetTrackFromMagicRequest.ResultTransformer. It is fourth in the argument list,
   * ahead of the request factory, so the two must not be swapped in either the constructor or
   * create().
   */
  private final javax.inject.Provider resultTransformerProvider;

  private final javax.inject.Provider requestFactoryProvider;

  public GetTrackFromMagicRequest_Factory(javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider,
      javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider resultTransformerProvider,
      javax.inject.Provider requestFactoryProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.retryingRequestUseCaseProvider = retryingRequestUseCaseProvider;
    this.networkRequestHandlerProvider = networkRequestHandlerProvider;
    this.resultTransformerProvider = resultTransformerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public GetTrackFromMagicRequest get() {
    // Raw provider results are cast one by one, so a wrong binding throws ClassCastException at
    // this point. Java evaluates the arguments left to right, so the result transformer provider
    // is queried before the request factory provider.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (RetryingRequestUseCase) retryingRequestUseCaseProvider.get(), (NetworkRequestHandler) networkRequestHandlerProvider.get(), (GetTrackFromMagicRequest.ResultTransformer) resultTransformerProvider.get(), (GetTrackFromMagicRequest.RequestFactory) requestFactoryProvider.get());
  }

  public static GetTrackFromMagicRequest_Factory create(
      javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider,
      javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider resultTransformerProvider,
      javax.inject.Provider requestFactoryProvider) {
    return new GetTrackFromMagicRequest_Factory(coroutineDispatchersProvider, retryingRequestUseCaseProvider, networkRequestHandlerProvider, resultTransformerProvider, requestFactoryProvider);
  }

  /**
   * Passes its arguments to the constructor by position, with the result transformer before the
   * request factory. The parameter order has to keep matching that constructor.
   */
  public static GetTrackFromMagicRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler,
      GetTrackFromMagicRequest.ResultTransformer resultTransformer,
      GetTrackFromMagicRequest.RequestFactory requestFactory) {
    return new GetTrackFromMagicRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, resultTransformer, requestFactory);
  }
}
