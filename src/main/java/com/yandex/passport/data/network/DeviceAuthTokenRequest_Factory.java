package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Every get() constructs a new DeviceAuthTokenRequest from five freshly fetched dependencies.
 */
public final class DeviceAuthTokenRequest_Factory implements oi.e_2 {
  private final Ai.a_2 coroutineDispatchersProvider;

  private final Ai.a_2 retryingRequestUseCaseProvider;

  private final Ai.a_2 networkRequestHandlerProvider;

  private final Ai.a_2 requestFactoryProvider;

  private final Ai.a_2 deviceAuthApiProvider;

  /**
   * Arguments are stored unchecked, so a null one only shows up when get() runs.
   */
  public DeviceAuthTokenRequest_Factory(Ai.a_2 coroutineDispatchersProvider,
      Ai.a_2 retryingRequestUseCaseProvider,
      Ai.a_2 networkRequestHandlerProvider,
      Ai.a_2 requestFactoryProvider,
      Ai.a_2 deviceAuthApiProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.retryingRequestUseCaseProvider = retryingRequestUseCaseProvider;
    this.networkRequestHandlerProvider = networkRequestHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
    this.deviceAuthApiProvider = deviceAuthApiProvider;
  }

  @Override
  public DeviceAuthTokenRequest get() {
    // Casting here means a mis-wired object fails at get() time with ClassCastException.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (RetryingRequestUseCase) retryingRequestUseCaseProvider.get(), (NetworkRequestHandler) networkRequestHandlerProvider.get(), (DeviceAuthTokenRequest.RequestFactory) requestFactoryProvider.get(), (DeviceAuthApi) deviceAuthApiProvider.get());
  }

  public static DeviceAuthTokenRequest_Factory create(
      Ai.a_2 coroutineDispatchersProvider,
      Ai.a_2 retryingRequestUseCaseProvider,
      Ai.a_2 networkRequestHandlerProvider,
      Ai.a_2 requestFactoryProvider,
      Ai.a_2 deviceAuthApiProvider) {
    return new DeviceAuthTokenRequest_Factory(coroutineDispatchersProvider, retryingRequestUseCaseProvider, networkRequestHandlerProvider, requestFactoryProvider, deviceAuthApiProvider);
  }

  /**
   * Argument order must track the DeviceAuthTokenRequest constructor, since values are passed
   * positionally.
   */
  public static DeviceAuthTokenRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler,
      DeviceAuthTokenRequest.RequestFactory requestFactory, DeviceAuthApi deviceAuthApi) {
    return new DeviceAuthTokenRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, requestFactory, deviceAuthApi);
  }
}
