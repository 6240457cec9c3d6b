/*
 * Dagger factory that builds an AuthClient from five dependencies: dispatchers, a retrying request
 * use case, a network request handler, AuthClient.AuthClientParams and a DeviceAuthApi. Each is
 * held as a raw javax.inject.Provider and read once per get(), which passes the values to the
 * static newInstance. newInstance can also be called with values that are already resolved. Each
 * get() builds a new AuthClient.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class AuthClientFactory implements dagger.internal.Factory {
    private final javax.inject.Provider coreProvider;
    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider extraProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider paramsProvider;

    /**
     * Argument order here follows the order of newInstance's parameters. paramsProvider must yield
     * AuthClientParams and extraProvider the DeviceAuthApi. Because the types are raw, a mix-up
     * shows only when get() casts.
     */
    public AuthClientFactory(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider, javax.inject.Provider extraProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
    }

    public static AuthClientFactory create(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider, javax.inject.Provider extraProvider) {
        return new AuthClientFactory(coroutineProvider, networkProvider, coreProvider, paramsProvider, extraProvider);
    }

    public static AuthClient newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, AuthClient.AuthClientParams authClientParams, DeviceAuthApi deviceAuthApi) {
        return new AuthClient(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, authClientParams, deviceAuthApi);
    }

    @Override
    public AuthClient get() {
        // Providers are read left to right, and an exception from one skips the rest.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (AuthClient.AuthClientParams) this.paramsProvider.get(), (DeviceAuthApi) this.extraProvider.get());
    }
}
