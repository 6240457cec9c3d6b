/*
 * Dagger factory that builds a LoginClient from dispatchers, a retrying request use case, a
 * network request handler, LoginClient.LoginParams and a DeviceAuthApi. Each dependency sits
 * behind a raw javax.inject.Provider. get() reads all five once per call and forwards them to
 * newInstance, so every get() yields a new LoginClient. Apart from the params type, the layout
 * matches AuthClientFactory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class LoginClientFactory implements dagger.internal.Factory {
    private final javax.inject.Provider coreProvider;
    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider extraProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider paramsProvider;

    /**
     * paramsProvider must yield LoginClient.LoginParams, such as LoginParamsFactory's output, and
     * extraProvider the DeviceAuthApi. A swapped provider still compiles and fails only at the
     * cast in get().
     */
    public LoginClientFactory(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider, javax.inject.Provider extraProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
    }

    public static LoginClientFactory create(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider, javax.inject.Provider extraProvider) {
        return new LoginClientFactory(coroutineProvider, networkProvider, coreProvider, paramsProvider, extraProvider);
    }

    public static LoginClient newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, LoginClient.LoginParams loginParams, DeviceAuthApi deviceAuthApi) {
        return new LoginClient(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, loginParams, deviceAuthApi);
    }

    @Override
    public LoginClient get() {
        // Left-to-right evaluation means a failing provider stops the later reads.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (LoginClient.LoginParams) this.paramsProvider.get(), (DeviceAuthApi) this.extraProvider.get());
    }
}
