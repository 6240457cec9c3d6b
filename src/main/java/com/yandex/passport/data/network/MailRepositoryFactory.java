package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;

/**
 * Builds a new MailRequest per get() call from five providers and keeps no instance itself.
 */
public final class MailRepositoryFactory implements e_2<MailRequest> {
    private final a_2<CoroutineDispatchers> dispatcher;
    private final a_2<NetworkRequestHandler> coreClient;
    /**
     * errorProvider yields the DeviceAuthApi and listenerProvider the MailRequest.RequestFactory;
     * the constructor takes them fifth and fourth.
     */
    private final a_2<DeviceAuthApi> errorProvider;
    private final a_2<RetryingRequestUseCase> network;
    private final a_2<MailRequest.RequestFactory> listenerProvider;

    public MailRepositoryFactory(a_2<CoroutineDispatchers> dispatcher, a_2<RetryingRequestUseCase> network, a_2<NetworkRequestHandler> coreClient, a_2<MailRequest.RequestFactory> listenerProvider, a_2<DeviceAuthApi> errorProvider) {
        this.dispatcher = dispatcher;
        this.network = network;
        this.coreClient = coreClient;
        this.listenerProvider = listenerProvider;
        this.errorProvider = errorProvider;
    }

    public static MailRepositoryFactory create(a_2<CoroutineDispatchers> dispatcher, a_2<RetryingRequestUseCase> network, a_2<NetworkRequestHandler> coreClient, a_2<MailRequest.RequestFactory> listenerProvider, a_2<DeviceAuthApi> errorProvider) {
        return new MailRepositoryFactory(dispatcher, network, coreClient, listenerProvider, errorProvider);
    }

    public static MailRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase repositoryRequest, NetworkRequestHandler requestHandler, MailRequest.RequestFactory requestFactory, DeviceAuthApi deviceAuthApi) {
        return new MailRequest(coroutineDispatchers, repositoryRequest, requestHandler, requestFactory, deviceAuthApi);
    }

    /**
     * Each provider is asked again on every call, so any sharing depends on the providers.
     */
    @Override
    public MailRequest get() {
        return newInstance(this.dispatcher.get(), this.network.get(), this.coreClient.get(), this.listenerProvider.get(), this.errorProvider.get());
    }
}
