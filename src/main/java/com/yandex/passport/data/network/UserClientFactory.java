package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Assembles a UserClient from six sources: dispatchers, retrying use case, handler, then params,
 * request and result objects.
 */
public final class UserClientFactory implements oi.e_2 {
    private final Ai.a_2 coreProvider;
    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 extraProvider;
    private final Ai.a_2 networkProvider;
    private final Ai.a_2 paramsProvider;
    private final Ai.a_2 resultProvider;

    /**
     * paramsProvider must yield UserParams, extraProvider UserRequest and resultProvider
     * UserResult. Two of these can be swapped without a compile error.
     */
    public UserClientFactory(Ai.a_2 coroutineProvider, Ai.a_2 networkProvider, Ai.a_2 coreProvider, Ai.a_2 paramsProvider, Ai.a_2 extraProvider, Ai.a_2 resultProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
        this.resultProvider = resultProvider;
    }

    public static UserClientFactory create(Ai.a_2 coroutineProvider, Ai.a_2 networkProvider, Ai.a_2 coreProvider, Ai.a_2 paramsProvider, Ai.a_2 extraProvider, Ai.a_2 resultProvider) {
        return new UserClientFactory(coroutineProvider, networkProvider, coreProvider, paramsProvider, extraProvider, resultProvider);
    }

    public static UserClient newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, UserClient.UserParams userParams, UserClient.UserRequest userRequest, UserClient.UserResult userResult) {
        return new UserClient(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, userParams, userRequest, userResult);
    }

    @Override
    public UserClient get() {
        // Providers are read left to right, and an exception skips the rest. Each call builds a
        // new UserClient.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (UserClient.UserParams) this.paramsProvider.get(), (UserClient.UserRequest) this.extraProvider.get(), (UserClient.UserResult) this.resultProvider.get());
    }
}
