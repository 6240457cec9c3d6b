/*
 * Builds a GetChildCodeByUidParentRequest for Dagger from coroutine dispatchers, a retrying
 * request use case, a network request handler and a GetChildCodeByUidParentRequest.RequestFactory.
 * The providers are stored at construction and only resolved in get(), which passes their values
 * to newInstance; since nothing is kept, each call makes a new request.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;

public final class PhoneRepositoryFactory implements Factory<GetChildCodeByUidParentRequest> {
    private final Provider<CoroutineDispatchers> dispatcher;
    /**
     * Supplies the RequestFactory argument, fourth in the constructor call.
     */
    private final Provider<GetChildCodeByUidParentRequest.RequestFactory> listenerProvider;
    private final Provider<NetworkRequestHandler> coreClient;
    private final Provider<RetryingRequestUseCase> network;

    public PhoneRepositoryFactory(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingRequestUseCase> network, Provider<NetworkRequestHandler> coreClient, Provider<GetChildCodeByUidParentRequest.RequestFactory> listenerProvider) {
        this.dispatcher = dispatcher;
        this.network = network;
        this.coreClient = coreClient;
        this.listenerProvider = listenerProvider;
    }

    public static PhoneRepositoryFactory create(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingRequestUseCase> network, Provider<NetworkRequestHandler> coreClient, Provider<GetChildCodeByUidParentRequest.RequestFactory> listenerProvider) {
        return new PhoneRepositoryFactory(dispatcher, network, coreClient, listenerProvider);
    }

    public static GetChildCodeByUidParentRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase repositoryRequest, NetworkRequestHandler requestHandler, GetChildCodeByUidParentRequest.RequestFactory requestFactory) {
        return new GetChildCodeByUidParentRequest(coroutineDispatchers, repositoryRequest, requestHandler, requestFactory);
    }

    @Override
    public GetChildCodeByUidParentRequest get() {
        // The providers are queried on each call in the order dispatcher, network, coreClient,
        // listenerProvider, so a provider that returns fresh objects gives each request its own.
        return newInstance(this.dispatcher.get(), this.network.get(), this.coreClient.get(), this.listenerProvider.get());
    }
}
