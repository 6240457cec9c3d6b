package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Every get() constructs a new ValidatePhoneNumberRequest; the result transformer precedes the
 * request factory.
 */
public final class ValidatePhoneNumberRequest_Factory implements oi.e_2 {
  private final Ai.a_2 coroutineDispatchersProvider;

  private final Ai.a_2 retryingRequestUseCaseProvider;

  private final Ai.a_2 networkRequestHandlerProvider;

  private final Ai.a_2 resultTransformerProvider;

  private final Ai.a_2 requestFactoryProvider;

  /**
   * Arguments are stored as given, so a null one surfaces only inside get().
   */
  public ValidatePhoneNumberRequest_Factory(
      Ai.a_2 coroutineDispatchersProvider,
      Ai.a_2 retryingRequestUseCaseProvider,
      Ai.a_2 networkRequestHandlerProvider,
      Ai.a_2 resultTransformerProvider,
      Ai.a_2 requestFactoryProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.retryingRequestUseCaseProvider = retryingRequestUseCaseProvider;
    this.networkRequestHandlerProvider = networkRequestHandlerProvider;
    this.resultTransformerProvider = resultTransformerProvider;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  @Override
  public ValidatePhoneNumberRequest get() {
    // The casts turn a mis-wired dependency into a ClassCastException here; the result transformer
    // is fetched before the request factory.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (RetryingRequestUseCase) retryingRequestUseCaseProvider.get(), (NetworkRequestHandler) networkRequestHandlerProvider.get(), (ValidatePhoneNumberRequest.ResultTransformer) resultTransformerProvider.get(), (ValidatePhoneNumberRequest.RequestFactory) requestFactoryProvider.get());
  }

  public static ValidatePhoneNumberRequest_Factory create(
      Ai.a_2 coroutineDispatchersProvider,
      Ai.a_2 retryingRequestUseCaseProvider,
      Ai.a_2 networkRequestHandlerProvider,
      Ai.a_2 resultTransformerProvider,
      Ai.a_2 requestFactoryProvider) {
    return new ValidatePhoneNumberRequest_Factory(coroutineDispatchersProvider, retryingRequestUseCaseProvider, networkRequestHandlerProvider, resultTransformerProvider, requestFactoryProvider);
  }

  /**
   * Parameter order mirrors the ValidatePhoneNumberRequest constructor and has to stay in step
   * with it.
   */
  public static ValidatePhoneNumberRequest newInstance(CoroutineDispatchers coroutineDispatchers,
      RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler,
      ValidatePhoneNumberRequest.ResultTransformer resultTransformer,
      ValidatePhoneNumberRequest.RequestFactory requestFactory) {
    return new ValidatePhoneNumberRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, resultTransformer, requestFactory);
  }
}
