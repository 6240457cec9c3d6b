/*
 * Builds GetPush2faCodeRequest objects for Dagger from five providers held in final fields. get()
 * resolves all of them on every call and forwards the values to newInstance, which invokes the
 * GetPush2faCodeRequest constructor, so each call returns a new request. create() does the same
 * job as the constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class GetPush2faCodeRequest_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider coroutineDispatchersProvider;

  private final javax.inject.Provider retryingRequestUseCaseProvider;

  private final javax.inject.Provider networkRequestHandlerProvider;

  /**
   * Should provide a GetPush2faCodeRequest.RequestFactory, as produced by
   * GetPush2faCodeRequest_RequestFactory_Factory; a different type fails the cast in get().
   */
  private final javax.inject.Provider requestFactoryProvider;

  private final javax.inject.Provider deviceAuthApiProvider;

  public GetPush2faCodeRequest_Factory(javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider,
      javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider requestFactoryProvider,
      javax.inject.Provider deviceAuthApiProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.retryingRequestUseCaseProvider = retryingRequestUseCaseProvider;
    this.networkRequestHandlerProvider = networkRequestHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.deviceAuthApiProvider = deviceAuthApiProvider;
  }

  @Override
  public GetPush2faCodeRequest get() {
    // Every raw provider result is cast, so a wrong binding throws ClassCastException here. The
    // arguments are evaluated left to right, meaning dispatchers are resolved first and the device
    // auth API last, and an exception in one provider skips the rest.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (RetryingRequestUseCase) retryingRequestUseCaseProvider.get(), (NetworkRequestHandler) networkRequestHandlerProvider.get(), (GetPush2faCodeRequest.RequestFactory) requestFactoryProvider.get(), (DeviceAuthApi) deviceAuthApiProvider.get());
  }

  public static GetPush2faCodeRequest_Factory create(
      javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider,
      javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider requestFactoryProvider,
      javax.inject.Provider deviceAuthApiProvider) {
    return new GetPush2faCodeRequest_Factory(coroutineDispatchersProvider, retryingRequestUseCaseProvider, networkRequestHandlerProvider, requestFactoryProvider, deviceAuthApiProvider);
  }

  /**
   * Accepts resolved values and passes them to the constructor by position, so it needs no
   * providers. The parameter order must follow that constructor.
   */
  public static GetPush2faCodeRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler,
      GetPush2faCodeRequest.RequestFactory requestFactory, DeviceAuthApi deviceAuthApi) {
    return new GetPush2faCodeRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, requestFactory, deviceAuthApi);
  }
}
