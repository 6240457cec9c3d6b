package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;

/**
 * Builds a new GetChildCodeByUidParentRequest per get() call from four providers and keeps no
 * instance itself.
 */
public final class PhoneRepositoryFactory implements e_2<GetChildCodeByUidParentRequest> {
    private final a_2<CoroutineDispatchers> dispatcher;
    /**
     * listenerProvider yields the GetChildCodeByUidParentRequest.RequestFactory, which the
     * constructor takes last.
     */
    private final a_2<GetChildCodeByUidParentRequest.RequestFactory> listenerProvider;
    private final a_2<NetworkRequestHandler> coreClient;
    private final a_2<RetryingRequestUseCase> network;

    public PhoneRepositoryFactory(a_2<CoroutineDispatchers> dispatcher, a_2<RetryingRequestUseCase> network, a_2<NetworkRequestHandler> coreClient, a_2<GetChildCodeByUidParentRequest.RequestFactory> listenerProvider) {
        this.dispatcher = dispatcher;
        this.network = network;
        this.coreClient = coreClient;
        this.listenerProvider = listenerProvider;
    }

    public static PhoneRepositoryFactory create(a_2<CoroutineDispatchers> dispatcher, a_2<RetryingRequestUseCase> network, a_2<NetworkRequestHandler> coreClient, a_2<GetChildCodeByUidParentRequest.RequestFactory> listenerProvider) {
        return new PhoneRepositoryFactory(dispatcher, network, coreClient, listenerProvider);
    }

    public static GetChildCodeByUidParentRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase repositoryRequest, NetworkRequestHandler requestHandler, GetChildCodeByUidParentRequest.RequestFactory requestFactory) {
        return new GetChildCodeByUidParentRequest(coroutineDispatchers, repositoryRequest, requestHandler, requestFactory);
    }

    /**
     * Each provider is asked again on every call, so any sharing depends on the providers.
     */
    @Override
    public GetChildCodeByUidParentRequest get() {
        return newInstance(this.dispatcher.get(), this.network.get(), this.coreClient.get(), this.listenerProvider.get());
    }
}
