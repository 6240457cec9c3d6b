/*
 * Dagger factory that builds an ImportMethod from four dependencies: dispatchers, a retrying
 * request use case, a network request handler and ImportMethod.UserServiceParams. Each sits in a
 * raw javax.inject.Provider field. get() reads all four once per call in newInstance's parameter
 * order and returns a new ImportMethod.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class UserServiceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider coreProvider;
    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider paramsProvider;

    /**
     * paramsProvider must yield ImportMethod.UserServiceParams, networkProvider the
     * RetryingRequestUseCase and coreProvider the NetworkRequestHandler. Since the providers are
     * raw, a mix-up compiles and fails only at the casts in get().
     */
    public UserServiceFactory(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
    }

    public static UserServiceFactory create(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider) {
        return new UserServiceFactory(coroutineProvider, networkProvider, coreProvider, paramsProvider);
    }

    public static ImportMethod newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, ImportMethod.UserServiceParams userServiceParams) {
        return new ImportMethod(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, userServiceParams);
    }

    @Override
    public ImportMethod get() {
        // Providers are read left to right, and an exception skips the later reads.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (ImportMethod.UserServiceParams) this.paramsProvider.get());
    }
}
