/*
 * Assembles a MasterTokenByCodeRequest for dependency injection from seven providers. They supply
 * dispatchers, a RetryingRequestUseCase, a NetworkRequestHandler, the PasswordStrategy and
 * CookieStrategy types that PasswordTokenStrategyFactory and CookieTokenStrategyFactory create,
 * the TokenAction type that TokenActionFactory builds, and a DeviceAuthApi. Each get reads every
 * provider once and returns a new request.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SubmitTokenFactory implements Factory<MasterTokenByCodeRequest> {
    private final Provider coroutineProvider;
    private final Provider networkProvider;
    /**
     * Names do not match types: callbackProvider yields the NetworkRequestHandler, actionProvider
     * the PasswordStrategy, strategyProvider the CookieStrategy and handlerProvider the
     * TokenAction.
     */
    private final Provider callbackProvider;
    private final Provider actionProvider;
    private final Provider strategyProvider;
    private final Provider handlerProvider;
    private final Provider apiProvider;


    @Override
    public MasterTokenByCodeRequest get() {
        // Because the providers are raw, a provider passed in the wrong constructor position
        // compiles and only fails here with ClassCastException.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (RetryingRequestUseCase) networkProvider.get(), (NetworkRequestHandler) callbackProvider.get(), (MasterTokenByCodeRequest.PasswordStrategy) actionProvider.get(), (MasterTokenByCodeRequest.CookieStrategy) strategyProvider.get(), (MasterTokenByCodeRequest.TokenAction) handlerProvider.get(), (DeviceAuthApi) apiProvider.get());
    }

    public SubmitTokenFactory(Provider coroutineProvider, Provider networkProvider, Provider callbackProvider, Provider actionProvider, Provider strategyProvider, Provider handlerProvider, Provider apiProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.callbackProvider = callbackProvider;
        this.actionProvider = actionProvider;
        this.strategyProvider = strategyProvider;
        this.handlerProvider = handlerProvider;
        this.apiProvider = apiProvider;
    }

    public static SubmitTokenFactory create(Provider coroutineProvider, Provider networkProvider, Provider callbackProvider, Provider actionProvider, Provider strategyProvider, Provider handlerProvider, Provider apiProvider) {
        return new SubmitTokenFactory(coroutineProvider, networkProvider, callbackProvider, actionProvider, strategyProvider, handlerProvider, apiProvider);
    }

    /**
     * Arguments must follow the request constructor: dispatchers, retrying use case, handler,
     * password strategy, cookie strategy, action, then API.
     */
    public static MasterTokenByCodeRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, MasterTokenByCodeRequest.PasswordStrategy passwordStrategy, MasterTokenByCodeRequest.CookieStrategy cookieStrategy, MasterTokenByCodeRequest.TokenAction tokenAction, DeviceAuthApi deviceAuthApi) {
        return new MasterTokenByCodeRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, passwordStrategy, cookieStrategy, tokenAction, deviceAuthApi);
    }
}
