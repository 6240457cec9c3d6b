/*
 * Builds ValidatePhoneNumberRequest objects for Dagger from five providers, with the result
 * transformer placed before the request factory. get() resolves every provider on each call and
 * forwards the values to newInstance, which calls the ValidatePhoneNumberRequest constructor, so
 * each call yields a new request. create() offers the same construction statically.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class ValidatePhoneNumberRequest_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider coroutineDispatchersProvider;

  private final javax.inject.Provider retryingRequestUseCaseProvider;

  private final javax.inject.Provider networkRequestHandlerProvider;

  /**
   * Must supply a ValidatePhoneNumberRequest.ResultTransformer. It is fourth in every parameter
   * list, ahead of the request factory, and both must stay in that position.
   */
  private final javax.inject.Provider resultTransformerProvider;

  private final javax.inject.Provider requestFactoryProvider;

  public ValidatePhoneNumberRequest_Factory(
      javax.inject.Provider coroutineDispatchersProvider,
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
  public ValidatePhoneNumberRequest get() {
    // The raw provider results are cast to their parameter types, and a mismatched binding throws
    // ClassCastException here. Left-to-right evaluation queries the dispatchers first and the
    // request factory provider last.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (RetryingRequestUseCase) retryingRequestUseCaseProvider.get(), (NetworkRequestHandler) networkRequestHandlerProvider.get(), (ValidatePhoneNumberRequest.ResultTransformer) resultTransformerProvider.get(), (ValidatePhoneNumberRequest.RequestFactory) requestFactoryProvider.get());
  }

  public static ValidatePhoneNumberRequest_Factory create(
      javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider,
      javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider resultTransformerProvider,
      javax.inject.Provider requestFactoryProvider) {
    return new ValidatePhoneNumberRequest_Factory(coroutineDispatchersProvider, retryingRequestUseCaseProvider, networkRequestHandlerProvider, resultTransformerProvider, requestFactoryProvider);
  }

  /**
   * Hands resolved values to the constructor by position, with the result transformer before the
   * request factory, so the parameter order must follow that constructor.
   */
  public static ValidatePhoneNumberRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler,
      ValidatePhoneNumberRequest.ResultTransformer resultTransformer,
      ValidatePhoneNumberRequest.RequestFactory requestFactory) {
    return new ValidatePhoneNumberRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, resultTransformer, requestFactory);
  }
}
