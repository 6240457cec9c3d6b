/*
 * Wires a DeviceAuthorizationSubmitRequest for Dagger. The constructor keeps five providers, get()
 * resolves all five and passes the values to newInstance, and create() is a static entry point
 * that only calls the constructor. Nothing is cached in this class, so whether requests share
 * their dispatchers, handler or API object depends entirely on the providers passed in.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Each get() returns a new DeviceAuthorizationSubmitRequest built from five dependencies fetched at call time.
 */
public final class DeviceAuthRequest_Factory implements dagger.internal.Factory {
  /**
   * Every provider field is final and assigned once in the constructor, with no null check. A null
   * provider therefore shows up only as a NullPointerException on the first get().
   */
  private final javax.inject.Provider coroutineDispatchersProvider;

  private final javax.inject.Provider retryingRequestUseCaseProvider;

  private final javax.inject.Provider networkRequestHandlerProvider;

  /**
   * Has to yield a DeviceAuthorizationSubmitRequest.RequestFactory, such as the one
   * DeviceAuthRequest_RequestFactory_Factory builds from a base URL factory and a backend query.
   * Any other type fails the cast in get().
   */
  private final javax.inject.Provider requestFactoryProvider;

  private final javax.inject.Provider deviceAuthApiProvider;

  public DeviceAuthRequest_Factory(javax.inject.Provider coroutineDispatchersProvider,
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
  public DeviceAuthorizationSubmitRequest get() {
    // Each raw provider result is cast to the parameter type newInstance expects. The five
    // arguments are evaluated left to right: dispatchers are fetched first and the device auth API
    // last. If an earlier provider throws, the later ones are never called.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (RetryingRequestUseCase) retryingRequestUseCaseProvider.get(), (NetworkRequestHandler) networkRequestHandlerProvider.get(), (DeviceAuthorizationSubmitRequest.RequestFactory) requestFactoryProvider.get(), (DeviceAuthApi) deviceAuthApiProvider.get());
  }

  public static DeviceAuthRequest_Factory create(
      javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider,
      javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider requestFactoryProvider,
      javax.inject.Provider deviceAuthApiProvider) {
    return new DeviceAuthRequest_Factory(coroutineDispatchersProvider, retryingRequestUseCaseProvider, networkRequestHandlerProvider, requestFactoryProvider, deviceAuthApiProvider);
  }

  /**
   * Argument order must match the DeviceAuthorizationSubmitRequest constructor, since every value is passed by
   * position.
   */
  public static DeviceAuthorizationSubmitRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler,
      DeviceAuthorizationSubmitRequest.RequestFactory requestFactory, DeviceAuthApi deviceAuthApi) {
    return new DeviceAuthorizationSubmitRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, requestFactory, deviceAuthApi);
  }
}
