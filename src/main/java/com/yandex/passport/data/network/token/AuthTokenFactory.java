/*
 * Assembles a MasterTokenByDeviceCodeRequest for dependency injection from seven providers. They
 * supply coroutine dispatchers, a RetryingRequestUseCase, a NetworkRequestHandler, the strategies
 * of the types that AuthTokenStrategyFactory and OAuthTokenStrategyFactory create, the
 * AuthTokenAction type that AuthTokenActionFactory builds, and a DeviceAuthApi. Each get pulls
 * every provider once and returns a new request, so no instance is cached here.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthTokenFactory implements Factory<MasterTokenByDeviceCodeRequest> {
    private final Provider coroutineProvider;
    private final Provider networkProvider;
    /**
     * Field names do not follow the types: callbackProvider yields the NetworkRequestHandler,
     * actionProvider the AuthStrategy, strategyProvider the OAuthStrategy and handlerProvider the
     * AuthTokenAction.
     */
    private final Provider callbackProvider;
    private final Provider actionProvider;
    private final Provider strategyProvider;
    private final Provider handlerProvider;
    private final Provider apiProvider;


    @Override
    public MasterTokenByDeviceCodeRequest get() {
        // The providers are raw, so the casts are unchecked at compile time, and a provider passed
        // in the wrong position surfaces as ClassCastException on this line.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (RetryingRequestUseCase) networkProvider.get(), (NetworkRequestHandler) callbackProvider.get(), (MasterTokenByDeviceCodeRequest.AuthStrategy) actionProvider.get(), (MasterTokenByDeviceCodeRequest.OAuthStrategy) strategyProvider.get(), (MasterTokenByDeviceCodeRequest.AuthTokenAction) handlerProvider.get(), (DeviceAuthApi) apiProvider.get());
    }

    public AuthTokenFactory(Provider coroutineProvider, Provider networkProvider, Provider callbackProvider, Provider actionProvider, Provider strategyProvider, Provider handlerProvider, Provider apiProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.callbackProvider = callbackProvider;
        this.actionProvider = actionProvider;
        this.strategyProvider = strategyProvider;
        this.handlerProvider = handlerProvider;
        this.apiProvider = apiProvider;
    }

    public static AuthTokenFactory create(Provider coroutineProvider, Provider networkProvider, Provider callbackProvider, Provider actionProvider, Provider strategyProvider, Provider handlerProvider, Provider apiProvider) {
        return new AuthTokenFactory(coroutineProvider, networkProvider, callbackProvider, actionProvider, strategyProvider, handlerProvider, apiProvider);
    }

    /**
     * Argument order mirrors the request constructor: dispatchers, retrying use case, handler,
     * AuthStrategy, OAuthStrategy, action, then API.
     */
    public static MasterTokenByDeviceCodeRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, MasterTokenByDeviceCodeRequest.AuthStrategy authStrategy, MasterTokenByDeviceCodeRequest.OAuthStrategy oAuthStrategy, MasterTokenByDeviceCodeRequest.AuthTokenAction authTokenAction, DeviceAuthApi deviceAuthApi) {
        return new MasterTokenByDeviceCodeRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, authStrategy, oAuthStrategy, authTokenAction, deviceAuthApi);
    }
}
