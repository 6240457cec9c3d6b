/*
 * Dagger factory that builds a CheckLinkageRequest from four dependencies: dispatchers, a retrying
 * request use case, a network request handler and a request factory. Each is kept in a raw
 * javax.inject.Provider field, and get() reads all four in newInstance's parameter order. So
 * networkProvider stands for the RetryingRequestUseCase and coreProvider for the
 * NetworkRequestHandler. create() is a static shortcut to the constructor.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Despite its name, this builds CheckLinkageRequest, using CheckLinkageRequest.RequestFactory as its parameter object.
 */
public final class SessionApiFactory2 implements dagger.internal.Factory {
    private final javax.inject.Provider coreProvider;
    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider paramsProvider;

    /**
     * There are four providers, with no request or extra slot. paramsProvider must yield
     * CheckLinkageRequest.RequestFactory.
     */
    public SessionApiFactory2(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
    }

    public static SessionApiFactory2 create(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider) {
        return new SessionApiFactory2(coroutineProvider, networkProvider, coreProvider, paramsProvider);
    }

    /**
     * Takes values that are already resolved, so a CheckLinkageRequest can be built without this
     * factory or any provider.
     */
    public static CheckLinkageRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, CheckLinkageRequest.RequestFactory sessionApiParams) {
        return new CheckLinkageRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, sessionApiParams);
    }

    /**
     * Arguments are evaluated left to right, so a provider that throws stops the later reads and
     * no request is built.
     */
    @Override
    public CheckLinkageRequest get() {
        // A mismatched provider value throws ClassCastException here. Each call constructs a new
        // CheckLinkageRequest.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (CheckLinkageRequest.RequestFactory) this.paramsProvider.get());
    }
}
