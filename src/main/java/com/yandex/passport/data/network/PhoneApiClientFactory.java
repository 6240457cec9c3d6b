/*
 * Assembles SendAuthToTrackRequest from dispatchers, the retrying use case, a network handler, a
 * PrepareRequestFactory and an UsingMasterTokenRequestUseCase. Five providers are held, and get()
 * resolves them all to build a fresh request through newInstance. The PrepareRequestFactory type
 * is the one produced by PhoneRequestFactory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase;

public final class PhoneApiClientFactory implements dagger.internal.Factory {
  private final javax.inject.Provider dispatchers;
  private final javax.inject.Provider retryingRequestUseCase;
  private final javax.inject.Provider networkRequestHandler;
  /**
   * Cast to SendAuthToTrackRequest.PrepareRequestFactory in get().
   */
  private final javax.inject.Provider prepareRequestFactory;
  /**
   * Cast to UsingMasterTokenRequestUseCase; unlike the other request factories, this one receives
   * that use case instead of a DeviceAuthApi.
   */
  private final javax.inject.Provider usingMasterTokenRequestUseCase;

  public PhoneApiClientFactory(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider prepareRequestFactory, javax.inject.Provider usingMasterTokenRequestUseCase) {
    this.dispatchers = dispatchers;
    this.retryingRequestUseCase = retryingRequestUseCase;
    this.networkRequestHandler = networkRequestHandler;
    this.prepareRequestFactory = prepareRequestFactory;
    this.usingMasterTokenRequestUseCase = usingMasterTokenRequestUseCase;
  }

  public static PhoneApiClientFactory create(javax.inject.Provider dispatchers, javax.inject.Provider retryingRequestUseCase, javax.inject.Provider networkRequestHandler, javax.inject.Provider prepareRequestFactory, javax.inject.Provider usingMasterTokenRequestUseCase) {
    return new PhoneApiClientFactory(dispatchers, retryingRequestUseCase, networkRequestHandler, prepareRequestFactory, usingMasterTokenRequestUseCase);
  }

  /**
   * Forwards the five arguments in constructor order; direct callers must supply them in this
   * order too.
   */
  public static SendAuthToTrackRequest newInstance(CoroutineDispatchers dispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, SendAuthToTrackRequest.PrepareRequestFactory prepareRequestFactory, UsingMasterTokenRequestUseCase usingMasterTokenRequestUseCase) {
    return new SendAuthToTrackRequest(dispatchers, retryingRequestUseCase, networkRequestHandler, prepareRequestFactory, usingMasterTokenRequestUseCase);
  }

  @Override
  public SendAuthToTrackRequest get() {
    // Providers are invoked once each, first to last. A wrong type from any provider raises
    // ClassCastException here.
    return newInstance((CoroutineDispatchers) dispatchers.get(), (RetryingRequestUseCase) retryingRequestUseCase.get(), (NetworkRequestHandler) networkRequestHandler.get(), (SendAuthToTrackRequest.PrepareRequestFactory) prepareRequestFactory.get(), (UsingMasterTokenRequestUseCase) usingMasterTokenRequestUseCase.get());
  }
}
