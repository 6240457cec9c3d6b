package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Assembles a GetMasterTokenByMemberTokenRequest from six sources: dispatchers, retrying use
 * case, handler, then its response transformer, result transformer and request factory.
 */
public final class UserClientFactory implements dagger.internal.Factory {
    private final javax.inject.Provider coreProvider;
    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider extraProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider paramsProvider;
    private final javax.inject.Provider resultProvider;

    /**
     * paramsProvider must yield the ResponseTransformer, extraProvider the ResultTransformer and
     * resultProvider the RequestFactory. Two of these can be swapped without a compile error.
     */
    public UserClientFactory(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider, javax.inject.Provider extraProvider, javax.inject.Provider resultProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
        this.resultProvider = resultProvider;
    }

    public static UserClientFactory create(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider, javax.inject.Provider extraProvider, javax.inject.Provider resultProvider) {
        return new UserClientFactory(coroutineProvider, networkProvider, coreProvider, paramsProvider, extraProvider, resultProvider);
    }

    public static GetMasterTokenByMemberTokenRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, GetMasterTokenByMemberTokenRequest.ResponseTransformer userParams, GetMasterTokenByMemberTokenRequest.ResultTransformer userRequest, GetMasterTokenByMemberTokenRequest.RequestFactory userResult) {
        return new GetMasterTokenByMemberTokenRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, userParams, userRequest, userResult);
    }

    @Override
    public GetMasterTokenByMemberTokenRequest get() {
        // Providers are read left to right, and an exception skips the rest. Each call builds a
        // new GetMasterTokenByMemberTokenRequest.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (GetMasterTokenByMemberTokenRequest.ResponseTransformer) this.paramsProvider.get(), (GetMasterTokenByMemberTokenRequest.ResultTransformer) this.extraProvider.get(), (GetMasterTokenByMemberTokenRequest.RequestFactory) this.resultProvider.get());
    }
}
