/*
 * Builds AuthorizeByXTokenRequest instances for Dagger. The constructor keeps five providers,
 * get() resolves them and forwards the values to newInstance, and create() only wraps the
 * constructor. No built object is cached, so sharing of dependencies between requests is decided
 * by the providers.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Every get() constructs a new AuthorizeByXTokenRequest from five freshly fetched dependencies.
 */
public final class DeviceAuthTokenRequest_Factory implements dagger.internal.Factory {
  /**
   * All five provider fields are final and set only in the constructor. None is null-checked, so a
   * missing provider first appears as a NullPointerException inside get().
   */
  private final javax.inject.Provider coroutineDispatchersProvider;

  private final javax.inject.Provider retryingRequestUseCaseProvider;

  private final javax.inject.Provider networkRequestHandlerProvider;

  /**
   * Must yield an AuthorizeByXTokenRequest.RequestFactory, such as the one
   * DeviceAuthTokenRequest_RequestFactory_Factory creates; a different type fails the cast in
   * get().
   */
  private final javax.inject.Provider requestFactoryProvider;

  private final javax.inject.Provider deviceAuthApiProvider;

  public DeviceAuthTokenRequest_Factory(javax.inject.Provider coroutineDispatchersProvider,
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
  public AuthorizeByXTokenRequest get() {
    // Arguments are evaluated left to right, so the dispatchers provider is queried first and the
    // device auth API provider last. An exception from one provider stops the remaining ones from
    // running.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (RetryingRequestUseCase) retryingRequestUseCaseProvider.get(), (NetworkRequestHandler) networkRequestHandlerProvider.get(), (AuthorizeByXTokenRequest.RequestFactory) requestFactoryProvider.get(), (DeviceAuthApi) deviceAuthApiProvider.get());
  }

  public static DeviceAuthTokenRequest_Factory create(
      javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider,
      javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider requestFactoryProvider,
      javax.inject.Provider deviceAuthApiProvider) {
    return new DeviceAuthTokenRequest_Factory(coroutineDispatchersProvider, retryingRequestUseCaseProvider, networkRequestHandlerProvider, requestFactoryProvider, deviceAuthApiProvider);
  }

  /**
   * Argument order must track the AuthorizeByXTokenRequest constructor, since values are passed
   * positionally.
   */
  public static AuthorizeByXTokenRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler,
      AuthorizeByXTokenRequest.RequestFactory requestFactory, DeviceAuthApi deviceAuthApi) {
    return new AuthorizeByXTokenRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, requestFactory, deviceAuthApi);
  }
}
