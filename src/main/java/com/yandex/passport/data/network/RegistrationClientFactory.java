/*
 * Dagger factory that builds a RegistrationClient from dispatchers, a retrying request use case, a
 * network request handler, RegistrationClient.RegistrationParams and a
 * UsingMasterTokenRequestUseCase. The five providers are raw javax.inject.Provider fields. get()
 * reads each once per call in newInstance's parameter order and returns a new client. Unlike the
 * login and auth clients, the last slot here takes the master-token use case instead of a
 * DeviceAuthApi.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase;

public final class RegistrationClientFactory implements dagger.internal.Factory {
    private final javax.inject.Provider coreProvider;
    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider extraProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider paramsProvider;

    /**
     * extraProvider must yield a UsingMasterTokenRequestUseCase and paramsProvider the
     * RegistrationParams. With raw providers, a mix-up shows only as ClassCastException in get().
     */
    public RegistrationClientFactory(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider, javax.inject.Provider extraProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
    }

    public static RegistrationClientFactory create(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider, javax.inject.Provider extraProvider) {
        return new RegistrationClientFactory(coroutineProvider, networkProvider, coreProvider, paramsProvider, extraProvider);
    }

    public static RegistrationClient newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, RegistrationClient.RegistrationParams registrationParams, UsingMasterTokenRequestUseCase usingMasterTokenRequestUseCase) {
        return new RegistrationClient(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, registrationParams, usingMasterTokenRequestUseCase);
    }

    @Override
    public RegistrationClient get() {
        // Providers are read left to right, and a throw skips the rest.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (RegistrationClient.RegistrationParams) this.paramsProvider.get(), (UsingMasterTokenRequestUseCase) this.extraProvider.get());
    }
}
