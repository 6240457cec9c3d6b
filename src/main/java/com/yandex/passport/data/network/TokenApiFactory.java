/*
 * Builds a GetBadgesSpecificationRequest for Dagger from coroutine dispatchers, a retrying request
 * use case, a network request handler, a ResponseParser and a BadgesSpecificationSource. The
 * constructor and create only store the providers; get() resolves all five and passes their values
 * to newInstance, so each call makes a new request and nothing is cached here.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;

public final class TokenApiFactory implements Factory<GetBadgesSpecificationRequest> {
    /**
     * firstProvider supplies the ResponseParser and secondProvider the BadgesSpecificationSource,
     * fourth and fifth in the constructor call.
     */
    private final Provider<GetBadgesSpecificationRequest.ResponseParser> firstProvider;
    private final Provider<CoroutineDispatchers> dispatcher;
    private final Provider<GetBadgesSpecificationRequest.BadgesSpecificationSource> secondProvider;
    private final Provider<NetworkRequestHandler> coreClient;
    private final Provider<RetryingRequestUseCase> network;

    public TokenApiFactory(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingRequestUseCase> network, Provider<NetworkRequestHandler> coreClient, Provider<GetBadgesSpecificationRequest.ResponseParser> firstProvider, Provider<GetBadgesSpecificationRequest.BadgesSpecificationSource> secondProvider) {
        this.dispatcher = dispatcher;
        this.network = network;
        this.coreClient = coreClient;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static TokenApiFactory create(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingRequestUseCase> network, Provider<NetworkRequestHandler> coreClient, Provider<GetBadgesSpecificationRequest.ResponseParser> firstProvider, Provider<GetBadgesSpecificationRequest.BadgesSpecificationSource> secondProvider) {
        return new TokenApiFactory(dispatcher, network, coreClient, firstProvider, secondProvider);
    }

    /**
     * Builds the request straight from ready values, bypassing the providers.
     */
    public static GetBadgesSpecificationRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase repositoryRequest, NetworkRequestHandler requestHandler, GetBadgesSpecificationRequest.ResponseParser responseParser, GetBadgesSpecificationRequest.BadgesSpecificationSource badgesSpecificationSource) {
        return new GetBadgesSpecificationRequest(coroutineDispatchers, repositoryRequest, requestHandler, responseParser, badgesSpecificationSource);
    }

    @Override
    public GetBadgesSpecificationRequest get() {
        // Every call queries all five providers again, so sharing of dependencies between requests
        // depends on how those providers are bound.
        return newInstance(this.dispatcher.get(), this.network.get(), this.coreClient.get(), this.firstProvider.get(), this.secondProvider.get());
    }
}
