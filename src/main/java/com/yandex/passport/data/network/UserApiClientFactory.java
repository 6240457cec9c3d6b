package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Assembles a UserApiClient from four sources. There is no request or result slot.
 */
public final class UserApiClientFactory implements oi.e_2 {
    private final Ai.a_2 coreProvider;
    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 networkProvider;
    private final Ai.a_2 paramsProvider;

    /**
     * paramsProvider must yield UserApiClient.UserApiParams. The other three match the shared
     * client layout.
     */
    public UserApiClientFactory(Ai.a_2 coroutineProvider, Ai.a_2 networkProvider, Ai.a_2 coreProvider, Ai.a_2 paramsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
    }

    public static UserApiClientFactory create(Ai.a_2 coroutineProvider, Ai.a_2 networkProvider, Ai.a_2 coreProvider, Ai.a_2 paramsProvider) {
        return new UserApiClientFactory(coroutineProvider, networkProvider, coreProvider, paramsProvider);
    }

    public static UserApiClient newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, UserApiClient.UserApiParams userApiParams) {
        return new UserApiClient(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, userApiParams);
    }

    @Override
    public UserApiClient get() {
        // A provider value of the wrong type throws ClassCastException here. Each call makes a new
        // client.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (UserApiClient.UserApiParams) this.paramsProvider.get());
    }
}
