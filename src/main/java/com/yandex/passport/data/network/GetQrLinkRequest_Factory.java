package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Each get() builds a new GetQrLinkRequest; unlike the device-auth requests it takes only four
 * dependencies.
 */
public final class GetQrLinkRequest_Factory implements oi.e_2 {
  private final Ai.a_2 coroutineDispatchersProvider;

  private final Ai.a_2 retryingRequestUseCaseProvider;

  private final Ai.a_2 networkRequestHandlerProvider;

  private final Ai.a_2 requestFactoryProvider;

  /**
   * Stored without null checks; a null argument fails only later inside get().
   */
  public GetQrLinkRequest_Factory(Ai.a_2 coroutineDispatchersProvider,
      Ai.a_2 retryingRequestUseCaseProvider,
      Ai.a_2 networkRequestHandlerProvider,
      Ai.a_2 requestFactoryProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.retryingRequestUseCaseProvider = retryingRequestUseCaseProvider;
    this.networkRequestHandlerProvider = networkRequestHandlerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public GetQrLinkRequest get() {
    // A wrongly typed dependency surfaces here as a ClassCastException.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (RetryingRequestUseCase) retryingRequestUseCaseProvider.get(), (NetworkRequestHandler) networkRequestHandlerProvider.get(), (GetQrLinkRequest.RequestFactory) requestFactoryProvider.get());
  }

  public static GetQrLinkRequest_Factory create(
      Ai.a_2 coroutineDispatchersProvider,
      Ai.a_2 retryingRequestUseCaseProvider,
      Ai.a_2 networkRequestHandlerProvider,
      Ai.a_2 requestFactoryProvider) {
    return new GetQrLinkRequest_Factory(coroutineDispatchersProvider, retryingRequestUseCaseProvider, networkRequestHandlerProvider, requestFactoryProvider);
  }

  /**
   * Parameter order follows the GetQrLinkRequest constructor and must stay aligned with it.
   */
  public static GetQrLinkRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler,
      GetQrLinkRequest.RequestFactory requestFactory) {
    return new GetQrLinkRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, requestFactory);
  }
}
