package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Assembles a SessionClient from six sources. It is the only session factory here that also needs
 * a request and a result object.
 */
public final class SessionClientFactory implements oi.e_2 {
    private final Ai.a_2 coreProvider;
    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 extraProvider;
    private final Ai.a_2 networkProvider;
    private final Ai.a_2 paramsProvider;
    private final Ai.a_2 resultProvider;

    /**
     * extraProvider must yield SessionClient.SessionRequest and resultProvider
     * SessionClient.SessionResult. The remaining four follow the layout of the other client
     * factories.
     */
    public SessionClientFactory(Ai.a_2 coroutineProvider, Ai.a_2 networkProvider, Ai.a_2 coreProvider, Ai.a_2 paramsProvider, Ai.a_2 extraProvider, Ai.a_2 resultProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
        this.resultProvider = resultProvider;
    }

    public static SessionClientFactory create(Ai.a_2 coroutineProvider, Ai.a_2 networkProvider, Ai.a_2 coreProvider, Ai.a_2 paramsProvider, Ai.a_2 extraProvider, Ai.a_2 resultProvider) {
        return new SessionClientFactory(coroutineProvider, networkProvider, coreProvider, paramsProvider, extraProvider, resultProvider);
    }

    public static SessionClient newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, SessionClient.SessionParams sessionParams, SessionClient.SessionRequest sessionRequest, SessionClient.SessionResult sessionResult) {
        return new SessionClient(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, sessionParams, sessionRequest, sessionResult);
    }

    @Override
    public SessionClient get() {
        // Arguments are evaluated left to right, so an exception in one provider leaves the later
        // ones unread. Each call returns a new SessionClient.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (SessionClient.SessionParams) this.paramsProvider.get(), (SessionClient.SessionRequest) this.extraProvider.get(), (SessionClient.SessionResult) this.resultProvider.get());
    }
}
