/*
 * Creates TryAddPlusDeviceRequest objects for Dagger from seven providers: dispatchers, retry use
 * case, network handler, request factory, response transformer, result transformer and a
 * master-token use case. get() resolves all seven on each call and passes them in that order to
 * newInstance, which invokes the TryAddPlusDeviceRequest constructor, so every get() returns a new
 * request. create() is a static twin of the constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase;

public final class TryAddPlusDeviceRequest_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider coroutineDispatchersProvider;

  private final javax.inject.Provider retryingRequestUseCaseProvider;

  private final javax.inject.Provider networkRequestHandlerProvider;

  /**
   * Should yield a TryAddPlusDeviceRequest.RequestFactory, such as
   * TryAddPlusDeviceRequest_RequestFactory_Factory produces; another type fails the cast in get().
   */
  private final javax.inject.Provider requestFactoryProvider;

  /**
   * Should yield a TryAddPlusDeviceRequest.ResponseTransformer, as
   * TryAddPlusDeviceRequest_ResponseTransformer_Factory does, creating a new transformer on each
   * of its own get() calls.
   */
  private final javax.inject.Provider responseTransformerProvider;

  /**
   * Should yield a TryAddPlusDeviceRequest.ResultTransformer. The response transformer precedes it
   * in every parameter list, so the two must stay in that order.
   */
  private final javax.inject.Provider resultTransformerProvider;

  private final javax.inject.Provider usingMasterTokenRequestUseCaseProvider;

  public TryAddPlusDeviceRequest_Factory(javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider,
      javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider requestFactoryProvider,
      javax.inject.Provider responseTransformerProvider,
      javax.inject.Provider resultTransformerProvider,
      javax.inject.Provider usingMasterTokenRequestUseCaseProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.retryingRequestUseCaseProvider = retryingRequestUseCaseProvider;
    this.networkRequestHandlerProvider = networkRequestHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.responseTransformerProvider = responseTransformerProvider;
    this.resultTransformerProvider = resultTransformerProvider;
    this.usingMasterTokenRequestUseCaseProvider = usingMasterTokenRequestUseCaseProvider;
  }

  @Override
  public TryAddPlusDeviceRequest get() {
    // Each of the seven raw results is cast, and a wrong binding throws ClassCastException here.
    // Arguments are evaluated left to right: dispatchers come first and the master-token use case
    // last, and an exception from one provider prevents the rest from being called.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (RetryingRequestUseCase) retryingRequestUseCaseProvider.get(), (NetworkRequestHandler) networkRequestHandlerProvider.get(), (TryAddPlusDeviceRequest.RequestFactory) requestFactoryProvider.get(), (TryAddPlusDeviceRequest.ResponseTransformer) responseTransformerProvider.get(), (TryAddPlusDeviceRequest.ResultTransformer) resultTransformerProvider.get(), (UsingMasterTokenRequestUseCase) usingMasterTokenRequestUseCaseProvider.get());
  }

  public static TryAddPlusDeviceRequest_Factory create(
      javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider,
      javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider requestFactoryProvider,
      javax.inject.Provider responseTransformerProvider,
      javax.inject.Provider resultTransformerProvider,
      javax.inject.Provider usingMasterTokenRequestUseCaseProvider) {
    return new TryAddPlusDeviceRequest_Factory(coroutineDispatchersProvider, retryingRequestUseCaseProvider, networkRequestHandlerProvider, requestFactoryProvider, responseTransformerProvider, resultTransformerProvider, usingMasterTokenRequestUseCaseProvider);
  }

  /**
   * Forwards its seven arguments to the constructor by position, so their order, including
   * response transformer before result transformer, must match it.
   */
  public static TryAddPlusDeviceRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler,
      TryAddPlusDeviceRequest.RequestFactory requestFactory,
      TryAddPlusDeviceRequest.ResponseTransformer responseTransformer,
      TryAddPlusDeviceRequest.ResultTransformer resultTransformer,
      UsingMasterTokenRequestUseCase usingMasterTokenRequestUseCase) {
    return new TryAddPlusDeviceRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, requestFactory, responseTransformer, resultTransformer, usingMasterTokenRequestUseCase);
  }
}
