/*
 * Assembles a RefreshToken for dependency injection from seven providers. They supply dispatchers,
 * a RetryingRequestUseCase, a NetworkRequestHandler, the RefreshStrategy and SmsStrategy types
 * that RefreshTokenStrategyFactory and SmsTokenStrategyFactory create, the RefreshAction type that
 * RefreshTokenActionFactory builds, and a DeviceAuthApi. Every get queries each provider once and
 * constructs a new RefreshToken.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RefreshTokenFactory implements Factory<RefreshToken> {
    private final Provider coroutineProvider;
    private final Provider networkProvider;
    /**
     * Names do not match types: callbackProvider yields the NetworkRequestHandler, actionProvider
     * the RefreshStrategy, strategyProvider the SmsStrategy and handlerProvider the RefreshAction.
     */
    private final Provider callbackProvider;
    private final Provider actionProvider;
    private final Provider strategyProvider;
    private final Provider handlerProvider;
    private final Provider apiProvider;


    @Override
    public RefreshToken get() {
        // The raw providers make these casts unchecked until run time, so providers passed in the
        // wrong order fail here with ClassCastException, not at compile time.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (RetryingRequestUseCase) networkProvider.get(), (NetworkRequestHandler) callbackProvider.get(), (RefreshToken.RefreshStrategy) actionProvider.get(), (RefreshToken.SmsStrategy) strategyProvider.get(), (RefreshToken.RefreshAction) handlerProvider.get(), (DeviceAuthApi) apiProvider.get());
    }

    public RefreshTokenFactory(Provider coroutineProvider, Provider networkProvider, Provider callbackProvider, Provider actionProvider, Provider strategyProvider, Provider handlerProvider, Provider apiProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.callbackProvider = callbackProvider;
        this.actionProvider = actionProvider;
        this.strategyProvider = strategyProvider;
        this.handlerProvider = handlerProvider;
        this.apiProvider = apiProvider;
    }

    public static RefreshTokenFactory create(Provider coroutineProvider, Provider networkProvider, Provider callbackProvider, Provider actionProvider, Provider strategyProvider, Provider handlerProvider, Provider apiProvider) {
        return new RefreshTokenFactory(coroutineProvider, networkProvider, callbackProvider, actionProvider, strategyProvider, handlerProvider, apiProvider);
    }

    /**
     * Parameters follow the RefreshToken constructor order: dispatchers, retrying use case,
     * handler, refresh strategy, SMS strategy, action, then API.
     */
    public static RefreshToken newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler,
                                           RefreshToken.RefreshStrategy refreshStrategy, RefreshToken.SmsStrategy smsStrategy, RefreshToken.RefreshAction refreshAction, DeviceAuthApi deviceAuthApi) {
        return new RefreshToken(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, refreshStrategy, smsStrategy, refreshAction, deviceAuthApi);
    }
}
