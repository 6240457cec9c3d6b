/*
 * Supplies DisablePhonishRequest instances. Each get() pulls one value from each of the five
 * providers and passes them, in constructor order, to a new request. Nothing is cached here, so
 * every call makes a new request object, and whether its dependencies are shared is up to the
 * providers. create is a static shortcut to the constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/** Builds a new DisablePhonishRequest on every get(). */
public final class DisablePhonishRequestFactory implements dagger.internal.Factory {
  /**
   * The providers are untyped and kept as given. Their values are cast only when get() runs.
   */
  private final javax.inject.Provider coroutineDispatchersProvider;
  private final javax.inject.Provider retryingRequestUseCaseProvider;
  private final javax.inject.Provider networkRequestHandlerProvider;
  private final javax.inject.Provider requestFactoryProvider;
  private final javax.inject.Provider masterTokenTombstoneManagerProvider;

  public DisablePhonishRequestFactory(javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider, javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider requestFactoryProvider, javax.inject.Provider masterTokenTombstoneManagerProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.retryingRequestUseCaseProvider = retryingRequestUseCaseProvider;
    this.networkRequestHandlerProvider = networkRequestHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.masterTokenTombstoneManagerProvider = masterTokenTombstoneManagerProvider;
  }

  @Override
  public DisablePhonishRequest get() {
    // The argument order must match DisablePhonishRequest's constructor: dispatchers, retrying use
    // case, handler, request factory, DeviceAuthApi. A provider of the wrong type fails with
    // ClassCastException at this call, not when the factory is built.
    return new DisablePhonishRequest((CoroutineDispatchers) coroutineDispatchersProvider.get(), (RetryingRequestUseCase) retryingRequestUseCaseProvider.get(), (NetworkRequestHandler) networkRequestHandlerProvider.get(), (DisablePhonishRequest.RequestFactory) requestFactoryProvider.get(), (DeviceAuthApi) masterTokenTombstoneManagerProvider.get());
  }

  public static DisablePhonishRequestFactory create(javax.inject.Provider coroutineDispatchersProvider,
      javax.inject.Provider retryingRequestUseCaseProvider, javax.inject.Provider networkRequestHandlerProvider,
      javax.inject.Provider requestFactoryProvider, javax.inject.Provider masterTokenTombstoneManagerProvider) {
    return new DisablePhonishRequestFactory(coroutineDispatchersProvider, retryingRequestUseCaseProvider, networkRequestHandlerProvider, requestFactoryProvider, masterTokenTombstoneManagerProvider);
  }
}
