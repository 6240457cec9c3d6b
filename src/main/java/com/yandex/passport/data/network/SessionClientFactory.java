/*
 * Dagger factory that builds a SessionClient from six dependencies: dispatchers, a retrying
 * request use case, a network request handler, SessionClient.SessionParams,
 * SessionClient.SessionRequest and SessionClient.SessionResult. Each sits in a raw
 * javax.inject.Provider field. get() reads all six once per call and hands them to newInstance in
 * its parameter order, so every get() returns a new client. The last three slots can be filled by
 * SessionParamsFactory, SessionRequestFactory2 and SessionResultFactory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

public final class SessionClientFactory implements dagger.internal.Factory {
    private final javax.inject.Provider coreProvider;
    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider extraProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider paramsProvider;
    private final javax.inject.Provider resultProvider;

    /**
     * extraProvider must yield the SessionRequest and resultProvider the SessionResult. Raw
     * providers let a swap compile, and it then fails at the cast in get().
     */
    public SessionClientFactory(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider, javax.inject.Provider extraProvider, javax.inject.Provider resultProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
        this.resultProvider = resultProvider;
    }

    public static SessionClientFactory create(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider, javax.inject.Provider extraProvider, javax.inject.Provider resultProvider) {
        return new SessionClientFactory(coroutineProvider, networkProvider, coreProvider, paramsProvider, extraProvider, resultProvider);
    }

    public static SessionClient newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, SessionClient.SessionParams sessionParams, SessionClient.SessionRequest sessionRequest, SessionClient.SessionResult sessionResult) {
        return new SessionClient(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, sessionParams, sessionRequest, sessionResult);
    }

    @Override
    public SessionClient get() {
        // Left-to-right evaluation reads resultProvider last, and an exception from any earlier
        // provider skips it.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (SessionClient.SessionParams) this.paramsProvider.get(), (SessionClient.SessionRequest) this.extraProvider.get(), (SessionClient.SessionResult) this.resultProvider.get());
    }
}
