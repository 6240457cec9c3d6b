package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Assembles a LoginClient. The same five-provider layout as AuthClientFactory, but paramsProvider
 * must yield LoginClient.LoginParams.
 */
public final class LoginClientFactory implements oi.e_2 {
    private final Ai.a_2 coreProvider;
    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 extraProvider;
    private final Ai.a_2 networkProvider;
    private final Ai.a_2 paramsProvider;

    /**
     * Arguments are stored as given, with no null check. A null provider fails only when get()
     * dereferences it.
     */
    public LoginClientFactory(Ai.a_2 coroutineProvider, Ai.a_2 networkProvider, Ai.a_2 coreProvider, Ai.a_2 paramsProvider, Ai.a_2 extraProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
    }

    public static LoginClientFactory create(Ai.a_2 coroutineProvider, Ai.a_2 networkProvider, Ai.a_2 coreProvider, Ai.a_2 paramsProvider, Ai.a_2 extraProvider) {
        return new LoginClientFactory(coroutineProvider, networkProvider, coreProvider, paramsProvider, extraProvider);
    }

    public static LoginClient newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, LoginClient.LoginParams loginParams, DeviceAuthApi deviceAuthApi) {
        return new LoginClient(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, loginParams, deviceAuthApi);
    }

    @Override
    public LoginClient get() {
        // Providers are read left to right, and a throw from one skips the rest. Each call creates
        // a separate LoginClient.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (LoginClient.LoginParams) this.paramsProvider.get(), (DeviceAuthApi) this.extraProvider.get());
    }
}
