/*
 * Dagger factory that builds a SmsCodeVerificationRequest from dispatchers, a retrying request use
 * case, a network request handler, a SmsCodeVerificationRequest.ResponseTransformer and a
 * SmsCodeVerificationRequest.RequestFactory. Each dependency is held as a raw
 * javax.inject.Provider. get() reads all five on each call and delegates to newInstance, so no
 * request is cached.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Assembles a SmsCodeVerificationRequest. The request object comes before the params object in
 * newInstance.
 */
public final class SessionAccountFactory implements dagger.internal.Factory {
    private final javax.inject.Provider coreProvider;
    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider extraProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider paramsProvider;

    /**
     * paramsProvider must yield the ResponseTransformer, such as SessionAccountRequestFactory's
     * output, and extraProvider the RequestFactory from SessionAccountParamsFactory. Swapping them
     * compiles but fails at the cast in get().
     */
    public SessionAccountFactory(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider, javax.inject.Provider extraProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
    }

    public static SessionAccountFactory create(javax.inject.Provider coroutineProvider, javax.inject.Provider networkProvider, javax.inject.Provider coreProvider, javax.inject.Provider paramsProvider, javax.inject.Provider extraProvider) {
        return new SessionAccountFactory(coroutineProvider, networkProvider, coreProvider, paramsProvider, extraProvider);
    }

    /**
     * The parameter names do not match their types: sessionAccountRequest is the
     * ResponseTransformer and sessionAccountParams is the RequestFactory.
     */
    public static SmsCodeVerificationRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, SmsCodeVerificationRequest.ResponseTransformer sessionAccountRequest, SmsCodeVerificationRequest.RequestFactory sessionAccountParams) {
        return new SmsCodeVerificationRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, sessionAccountRequest, sessionAccountParams);
    }

    @Override
    public SmsCodeVerificationRequest get() {
        // Providers are read left to right, and if one throws, the later ones are not read.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (SmsCodeVerificationRequest.ResponseTransformer) this.paramsProvider.get(), (SmsCodeVerificationRequest.RequestFactory) this.extraProvider.get());
    }
}
