/*
 * Dagger factory that builds a SuggestedLanguageRequest from dispatchers, a retrying request use
 * case, a network request handler and a SuggestedLanguageRequest.RequestFactory. Each dependency
 * is held as a raw javax.inject.Provider. get() reads all four on each call and passes them to
 * newInstance, so each call returns a new request. The field names networkProvider and
 * coreProvider stand for the RetryingRequestUseCase and the NetworkRequestHandler.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Assembles a SuggestedLanguageRequest from four sources. There is no request or result slot.
 */
public final class UserApiClientFactory implements dagger.internal.Factory {
    private final javax.inject.Provider coreProvider;
    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider paramsProvider;

    /**
     * paramsProvider must yield SuggestedLanguageRequest.RequestFactory. The other three match the shared
     * client layout.
     */
    public UserApiClientFactory(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
    }

    public static UserApiClientFactory create(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider) {
        return new UserApiClientFactory(coroutineProvider, networkProvider, coreProvider, paramsProvider);
    }

    /**
     * Takes values that are already resolved, so the request can be built without providers; get()
     * is only a wrapper that fills these arguments.
     */
    public static SuggestedLanguageRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, SuggestedLanguageRequest.RequestFactory userApiParams) {
        return new SuggestedLanguageRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, userApiParams);
    }

    @Override
    public SuggestedLanguageRequest get() {
        // Providers are read left to right, and one that throws or yields the wrong type stops the
        // rest.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (SuggestedLanguageRequest.RequestFactory) this.paramsProvider.get());
    }
}
