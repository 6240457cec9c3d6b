/*
 * Assembles a GetMasterTokenByMailishSocialTaskIdRequest for dependency injection from seven
 * providers. They supply dispatchers, a RetryingRequestUseCase, a NetworkRequestHandler, the
 * ResponseTransformer type from SocialTokenStrategyFactory, the ResultTransformer type from
 * TrackTokenStrategyFactory, the RequestFactory type from TokenRequestActionFactory, and a
 * DeviceAuthApi. Each get pulls every provider once and builds a new request, keeping no instance.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenRequestFactory implements Factory<GetMasterTokenByMailishSocialTaskIdRequest> {
    private final Provider coroutineProvider;
    private final Provider networkProvider;
    /**
     * Names do not match types: callbackProvider yields the NetworkRequestHandler, actionProvider
     * the ResponseTransformer, strategyProvider the ResultTransformer and handlerProvider the
     * RequestFactory.
     */
    private final Provider callbackProvider;
    private final Provider actionProvider;
    private final Provider strategyProvider;
    private final Provider handlerProvider;
    private final Provider apiProvider;


    @Override
    public GetMasterTokenByMailishSocialTaskIdRequest get() {
        // The raw providers leave these casts unchecked until run time, so a provider passed in
        // the wrong position throws ClassCastException here.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (RetryingRequestUseCase) networkProvider.get(), (NetworkRequestHandler) callbackProvider.get(), (GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer) actionProvider.get(), (GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer) strategyProvider.get(), (GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory) handlerProvider.get(), (DeviceAuthApi) apiProvider.get());
    }

    /**
     * The constructor and create take the providers in one fixed order, which must match the casts
     * in get.
     */
    public TokenRequestFactory(Provider coroutineProvider, Provider networkProvider, Provider callbackProvider, Provider actionProvider, Provider strategyProvider, Provider handlerProvider, Provider apiProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.callbackProvider = callbackProvider;
        this.actionProvider = actionProvider;
        this.strategyProvider = strategyProvider;
        this.handlerProvider = handlerProvider;
        this.apiProvider = apiProvider;
    }

    public static TokenRequestFactory create(Provider coroutineProvider, Provider networkProvider, Provider callbackProvider, Provider actionProvider, Provider strategyProvider, Provider handlerProvider, Provider apiProvider) {
        return new TokenRequestFactory(coroutineProvider, networkProvider, callbackProvider, actionProvider, strategyProvider, handlerProvider, apiProvider);
    }

    /**
     * Arguments follow the request constructor: dispatchers, retrying use case, handler, response
     * transformer, result transformer, request factory, then API.
     */
    public static GetMasterTokenByMailishSocialTaskIdRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler,
                                                                         GetMasterTokenByMailishSocialTaskIdRequest.ResponseTransformer responseTransformer, GetMasterTokenByMailishSocialTaskIdRequest.ResultTransformer resultTransformer, GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory requestFactory, DeviceAuthApi deviceAuthApi) {
        return new GetMasterTokenByMailishSocialTaskIdRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, responseTransformer, resultTransformer, requestFactory, deviceAuthApi);
    }
}
