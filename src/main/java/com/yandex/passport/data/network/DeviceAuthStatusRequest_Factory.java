/*
 * Builds DeviceAuthStatusRequest objects for Dagger from five providers held in final fields. On
 * each call, get() resolves all five and forwards them to newInstance, which invokes the
 * DeviceAuthStatusRequest constructor, so every get() returns a new request. create() is a static
 * equivalent of the constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class DeviceAuthStatusRequest_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider coroutineDispatchersProvider;

  private final javax.inject.Provider retryingRequestUseCaseProvider;

  private final javax.inject.Provider networkRequestHandlerProvider;

  /**
   * Should supply a DeviceAuthStatusRequest.RequestFactory, the type
   * DeviceAuthStatusRequest_RequestFactory_Factory produces; anything else fails the cast in
   * get().
   */
  private final javax.inject.Provider requestFactoryProvider;

  private final javax.inject.Provider deviceAuthApiProvider;

  public DeviceAuthStatusRequest_Factory(javax.inject.Provider coroutineDispatchersProvider,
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
  public DeviceAuthStatusRequest get() {
    // Raw providers force a cast on every argument, and a mismatched binding fails here with
    // ClassCastException. Arguments are evaluated left to right, so the providers are queried in
    // field declaration order.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (RetryingRequestUseCase) retryingRequestUseCaseProvider.get(), (NetworkRequestHandler) networkRequestHandlerProvider.get(), (DeviceAuthStatusRequest.RequestFactory) requestFactoryProvider.get(), (DeviceAuthApi) deviceAuthApiProvider.get());
  }

  public static DeviceAuthStatusRequest_Factory create(
      javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider,
      javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider requestFactoryProvider,
      javax.inject.Provider deviceAuthApiProvider) {
    return new DeviceAuthStatusRequest_Factory(coroutineDispatchersProvider, retryingRequestUseCaseProvider, networkRequestHandlerProvider, requestFactoryProvider, deviceAuthApiProvider);
  }

  /**
   * Takes already resolved values, so it needs neither providers nor an instance of this factory.
   * They are passed to the constructor by position, so the parameter order must track that
   * constructor.
   */
  public static DeviceAuthStatusRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler,
      DeviceAuthStatusRequest.RequestFactory requestFactory, DeviceAuthApi deviceAuthApi) {
    return new DeviceAuthStatusRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, requestFactory, deviceAuthApi);
  }
}
