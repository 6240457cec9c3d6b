/*
 * Builds a MailRequest for Dagger from coroutine dispatchers, a retrying request use case, a
 * network request handler, a MailRequest.RequestFactory and a DeviceAuthApi. The providers are
 * held unresolved and only queried in get(), which passes their values to newInstance; nothing is
 * cached, so each call creates a new MailRequest.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;

public final class MailRepositoryFactory implements Factory<MailRequest> {
    private final Provider<CoroutineDispatchers> dispatcher;
    private final Provider<NetworkRequestHandler> coreClient;
    /**
     * Feeds the DeviceAuthApi argument, last in the constructor call.
     */
    private final Provider<DeviceAuthApi> errorProvider;
    private final Provider<RetryingRequestUseCase> network;
    /**
     * Feeds the MailRequest.RequestFactory argument, fourth in the constructor call.
     */
    private final Provider<MailRequest.RequestFactory> listenerProvider;

    public MailRepositoryFactory(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingRequestUseCase> network, Provider<NetworkRequestHandler> coreClient, Provider<MailRequest.RequestFactory> listenerProvider, Provider<DeviceAuthApi> errorProvider) {
        this.dispatcher = dispatcher;
        this.network = network;
        this.coreClient = coreClient;
        this.listenerProvider = listenerProvider;
        this.errorProvider = errorProvider;
    }

    public static MailRepositoryFactory create(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingRequestUseCase> network, Provider<NetworkRequestHandler> coreClient, Provider<MailRequest.RequestFactory> listenerProvider, Provider<DeviceAuthApi> errorProvider) {
        return new MailRepositoryFactory(dispatcher, network, coreClient, listenerProvider, errorProvider);
    }

    public static MailRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase repositoryRequest, NetworkRequestHandler requestHandler, MailRequest.RequestFactory requestFactory, DeviceAuthApi deviceAuthApi) {
        return new MailRequest(coroutineDispatchers, repositoryRequest, requestHandler, requestFactory, deviceAuthApi);
    }

    @Override
    public MailRequest get() {
        // All five providers are queried on each call in constructor order, so a provider that
        // returns fresh objects gives each MailRequest its own.
        return newInstance(this.dispatcher.get(), this.network.get(), this.coreClient.get(), this.listenerProvider.get(), this.errorProvider.get());
    }
}
