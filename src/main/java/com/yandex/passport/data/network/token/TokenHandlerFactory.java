/*
 * Assembles a MasterTokenByTrackIdRequest for dependency injection from six providers. They supply
 * dispatchers, a RetryingRequestUseCase, a NetworkRequestHandler, the HandlerStrategy type that
 * TokenHandlerStrategyFactory creates, the HandlerAction type that TokenHandlerActionFactory
 * builds, and a DeviceAuthApi. Each get reads every provider once and returns a new request.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenHandlerFactory implements Factory<MasterTokenByTrackIdRequest> {
    private final Provider coroutineProvider;
    private final Provider networkProvider;
    /**
     * callbackProvider yields the NetworkRequestHandler, strategyProvider the HandlerStrategy and
     * handlerProvider the HandlerAction.
     */
    private final Provider callbackProvider;
    private final Provider strategyProvider;
    private final Provider handlerProvider;
    private final Provider apiProvider;


    @Override
    public MasterTokenByTrackIdRequest get() {
        // Casts from the raw providers are checked only at run time, so a misordered provider
        // fails on this line with ClassCastException.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (RetryingRequestUseCase) networkProvider.get(), (NetworkRequestHandler) callbackProvider.get(), (MasterTokenByTrackIdRequest.HandlerStrategy) strategyProvider.get(), (MasterTokenByTrackIdRequest.HandlerAction) handlerProvider.get(), (DeviceAuthApi) apiProvider.get());
    }

    public TokenHandlerFactory(Provider coroutineProvider, Provider networkProvider, Provider callbackProvider, Provider strategyProvider, Provider handlerProvider, Provider apiProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.callbackProvider = callbackProvider;
        this.strategyProvider = strategyProvider;
        this.handlerProvider = handlerProvider;
        this.apiProvider = apiProvider;
    }

    public static TokenHandlerFactory create(Provider coroutineProvider, Provider networkProvider, Provider callbackProvider, Provider strategyProvider, Provider handlerProvider, Provider apiProvider) {
        return new TokenHandlerFactory(coroutineProvider, networkProvider, callbackProvider, strategyProvider, handlerProvider, apiProvider);
    }

    /**
     * The order follows the request constructor: dispatchers, retrying use case, handler,
     * strategy, action, then API.
     */
    public static MasterTokenByTrackIdRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, MasterTokenByTrackIdRequest.HandlerStrategy handlerStrategy, MasterTokenByTrackIdRequest.HandlerAction handlerAction, DeviceAuthApi deviceAuthApi) {
        return new MasterTokenByTrackIdRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, handlerStrategy, handlerAction, deviceAuthApi);
    }
}
