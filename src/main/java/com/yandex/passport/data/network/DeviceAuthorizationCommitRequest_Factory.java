/*
 * Creates DeviceAuthorizationCommitRequest objects for Dagger. Five providers are stored once by
 * the constructor or by create(), and each get() resolves them and passes the values to
 * newInstance, which calls the DeviceAuthorizationCommitRequest constructor. Every get() yields a
 * new request, while reuse of its dependencies depends on the providers.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class DeviceAuthorizationCommitRequest_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider coroutineDispatchersProvider;

  private final javax.inject.Provider retryingRequestUseCaseProvider;

  private final javax.inject.Provider networkRequestHandlerProvider;

  /**
   * Expected to return a DeviceAuthorizationCommitRequest.RequestFactory, as built by
   * DeviceAuthorizationCommitRequest_RequestFactory_Factory; another type fails the cast in get().
   */
  private final javax.inject.Provider requestFactoryProvider;

  private final javax.inject.Provider deviceAuthApiProvider;

  public DeviceAuthorizationCommitRequest_Factory(
      javax.inject.Provider coroutineDispatchersProvider,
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
  public DeviceAuthorizationCommitRequest get() {
    // The casts turn raw provider results into the types newInstance takes, and a mismatch throws
    // ClassCastException at this point. Providers are queried left to right, from dispatchers to
    // the device auth API, and a throwing provider stops the rest.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (RetryingRequestUseCase) retryingRequestUseCaseProvider.get(), (NetworkRequestHandler) networkRequestHandlerProvider.get(), (DeviceAuthorizationCommitRequest.RequestFactory) requestFactoryProvider.get(), (DeviceAuthApi) deviceAuthApiProvider.get());
  }

  public static DeviceAuthorizationCommitRequest_Factory create(
      javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider,
      javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider requestFactoryProvider,
      javax.inject.Provider deviceAuthApiProvider) {
    return new DeviceAuthorizationCommitRequest_Factory(coroutineDispatchersProvider, retryingRequestUseCaseProvider, networkRequestHandlerProvider, requestFactoryProvider, deviceAuthApiProvider);
  }

  /**
   * Works directly on resolved dependencies, so it can build a request without providers or a
   * factory instance. Arguments go to the constructor by position, so the parameter order must
   * stay aligned with it.
   */
  public static DeviceAuthorizationCommitRequest newInstance(
      CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase,
      NetworkRequestHandler networkRequestHandler,
      DeviceAuthorizationCommitRequest.RequestFactory requestFactory,
      DeviceAuthApi deviceAuthApi) {
    return new DeviceAuthorizationCommitRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, requestFactory, deviceAuthApi);
  }
}
