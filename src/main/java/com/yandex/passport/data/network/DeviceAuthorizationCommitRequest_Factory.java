package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Each get() yields a new DeviceAuthorizationCommitRequest built from five freshly fetched
 * dependencies.
 */
public final class DeviceAuthorizationCommitRequest_Factory implements oi.e_2 {
  private final Ai.a_2 coroutineDispatchersProvider;

  private final Ai.a_2 retryingRequestUseCaseProvider;

  private final Ai.a_2 networkRequestHandlerProvider;

  private final Ai.a_2 requestFactoryProvider;

  private final Ai.a_2 deviceAuthApiProvider;

  /**
   * Arguments are stored unchecked; a null one surfaces only when get() dereferences it.
   */
  public DeviceAuthorizationCommitRequest_Factory(
      Ai.a_2 coroutineDispatchersProvider,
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
  public DeviceAuthorizationCommitRequest get() {
    // Values are fetched left to right and cast; a wrongly wired object throws ClassCastException
    // here.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (RetryingRequestUseCase) retryingRequestUseCaseProvider.get(), (NetworkRequestHandler) networkRequestHandlerProvider.get(), (DeviceAuthorizationCommitRequest.RequestFactory) requestFactoryProvider.get(), (DeviceAuthApi) deviceAuthApiProvider.get());
  }

  public static DeviceAuthorizationCommitRequest_Factory create(
      Ai.a_2 coroutineDispatchersProvider,
      Ai.a_2 retryingRequestUseCaseProvider,
      Ai.a_2 networkRequestHandlerProvider,
      Ai.a_2 requestFactoryProvider,
      Ai.a_2 deviceAuthApiProvider) {
    return new DeviceAuthorizationCommitRequest_Factory(coroutineDispatchersProvider, retryingRequestUseCaseProvider, networkRequestHandlerProvider, requestFactoryProvider, deviceAuthApiProvider);
  }

  /**
   * Argument order must follow the DeviceAuthorizationCommitRequest constructor, since values pass
   * positionally.
   */
  public static DeviceAuthorizationCommitRequest newInstance(
      CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase,
      NetworkRequestHandler networkRequestHandler,
      DeviceAuthorizationCommitRequest.RequestFactory requestFactory,
      DeviceAuthApi deviceAuthApi) {
    return new DeviceAuthorizationCommitRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, requestFactory, deviceAuthApi);
  }
}
