package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;

/**
 * Assembles a SessionAccountClient. The request object comes before the params object in
 * newInstance.
 */
public final class SessionAccountFactory implements oi.e_2 {
    private final Ai.a_2 coreProvider;
    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 extraProvider;
    private final Ai.a_2 networkProvider;
    private final Ai.a_2 paramsProvider;

    /**
     * paramsProvider must yield SessionAccountRequest and extraProvider SessionAccountParams.
     * Binding them the other way round compiles but throws ClassCastException in get().
     */
    public SessionAccountFactory(Ai.a_2 coroutineProvider, Ai.a_2 networkProvider, Ai.a_2 coreProvider, Ai.a_2 paramsProvider, Ai.a_2 extraProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.coreProvider = coreProvider;
        this.paramsProvider = paramsProvider;
        this.extraProvider = extraProvider;
    }

    public static SessionAccountFactory create(Ai.a_2 coroutineProvider, Ai.a_2 networkProvider, Ai.a_2 coreProvider, Ai.a_2 paramsProvider, Ai.a_2 extraProvider) {
        return new SessionAccountFactory(coroutineProvider, networkProvider, coreProvider, paramsProvider, extraProvider);
    }

    public static SessionAccountClient newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, SessionAccountClient.SessionAccountRequest sessionAccountRequest, SessionAccountClient.SessionAccountParams sessionAccountParams) {
        return new SessionAccountClient(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, sessionAccountRequest, sessionAccountParams);
    }

    @Override
    public SessionAccountClient get() {
        // Providers are read left to right and a throw skips the rest. Each call returns a new
        // client.
        return newInstance((CoroutineDispatchers) this.coroutineProvider.get(), (RetryingRequestUseCase) this.networkProvider.get(), (NetworkRequestHandler) this.coreProvider.get(), (SessionAccountClient.SessionAccountRequest) this.paramsProvider.get(), (SessionAccountClient.SessionAccountParams) this.extraProvider.get());
    }
}
