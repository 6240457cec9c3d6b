/*
 * Builds an ExperimentsRequest for Dagger from five dependencies: coroutine dispatchers, a
 * retrying request use case, a network request handler, a response transformer and a request
 * factory. The constructor and create only keep the providers; get() resolves each of them and
 * passes the values to newInstance, creating a new ExperimentsRequest on each call with nothing
 * cached.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;

public final class AuthRepositoryFactory implements Factory<ExperimentsRequest> {
    private final Provider<CoroutineDispatchers> dispatcher;
    /**
     * firstProvider feeds the ResponseTransformer argument and secondProvider the RequestFactory
     * argument, fourth and fifth in the constructor call.
     */
    private final Provider<ExperimentsRequest.ResponseTransformer> firstProvider;
    private final Provider<NetworkRequestHandler> coreClient;
    private final Provider<RetryingRequestUseCase> network;
    private final Provider<ExperimentsRequest.RequestFactory> secondProvider;

    public AuthRepositoryFactory(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingRequestUseCase> network, Provider<NetworkRequestHandler> coreClient, Provider<ExperimentsRequest.ResponseTransformer> firstProvider, Provider<ExperimentsRequest.RequestFactory> secondProvider) {
        this.dispatcher = dispatcher;
        this.network = network;
        this.coreClient = coreClient;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static AuthRepositoryFactory create(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingRequestUseCase> network, Provider<NetworkRequestHandler> coreClient, Provider<ExperimentsRequest.ResponseTransformer> firstProvider, Provider<ExperimentsRequest.RequestFactory> secondProvider) {
        return new AuthRepositoryFactory(dispatcher, network, coreClient, firstProvider, secondProvider);
    }

    /**
     * Builds the request straight from already resolved values, bypassing the providers.
     */
    public static ExperimentsRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase repositoryRequest, NetworkRequestHandler requestHandler, ExperimentsRequest.ResponseTransformer responseTransformer, ExperimentsRequest.RequestFactory requestFactory) {
        return new ExperimentsRequest(coroutineDispatchers, repositoryRequest, requestHandler, responseTransformer, requestFactory);
    }

    @Override
    public ExperimentsRequest get() {
        // All five providers are called again on each get(), so whether dependencies are shared or
        // fresh depends on how those providers are bound.
        return newInstance(this.dispatcher.get(), this.network.get(), this.coreClient.get(), this.firstProvider.get(), this.secondProvider.get());
    }
}
