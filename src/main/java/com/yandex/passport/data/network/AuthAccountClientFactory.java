/*
 * Dagger factory that gathers five dependencies and builds an SmsCodeSendingRequest from them. The
 * constructor stores one raw javax.inject.Provider per dependency, and create() is a static
 * shortcut to the constructor. get() reads each provider once per call and hands the values to
 * newInstance in its parameter order. Field names don't tell the types: networkProvider must yield
 * a RetryingRequestUseCase and coreProvider a NetworkRequestHandler.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Assembles an SmsCodeSendingRequest. Every get() returns a new client built from fresh provider
 * reads.
 */
public final class AuthAccountClientFactory implements dagger.internal.Factory {
    private final javax.inject.Provider coreProvider;
    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider extraProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider paramsProvider;

    /**
     * Here paramsProvider feeds the ResultTransformer slot and extraProvider the
     * RequestFactory slot, matching newInstance's parameter order.
     */
    public AuthAccountClientFactory(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider, javax.inject.Provider extraProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
    }

    public static AuthAccountClientFactory create(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider, javax.inject.Provider extraProvider) {
        return new AuthAccountClientFactory(coroutineProvider, networkProvider, coreProvider, paramsProvider, extraProvider);
    }

    /**
     * Takes values that are already resolved instead of providers, so a request can be built
     * without a factory instance.
     */
    public static SmsCodeSendingRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, SmsCodeSendingRequest.ResultTransformer authAccountRequest, SmsCodeSendingRequest.RequestFactory authAccountParams) {
        return new SmsCodeSendingRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, authAccountRequest, authAccountParams);
    }

    @Override
    public SmsCodeSendingRequest get() {
        // Arguments are evaluated left to right, so the providers are read in the order coroutine,
        // network, core, params, extra. If one get() or cast throws, the later providers are not
        // read and no request is built. A null value passes its cast unchanged.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (SmsCodeSendingRequest.ResultTransformer) this.paramsProvider.get(), (SmsCodeSendingRequest.RequestFactory) this.extraProvider.get());
    }
}
