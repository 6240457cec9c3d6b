/*
 * Assembles the request from coroutine dispatchers, a retrying request use case, a network request
 * handler, the response transformer, result transformer and request executor of
 * GetTrackPayloadRequest, and a DeviceAuthApi. create builds the factory from the providers; get()
 * resolves them and passes the values on to newInstance, which calls the GetTrackPayloadRequest
 * constructor in the same order.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;

/**
 * Builds a new GetTrackPayloadRequest per get() call from seven providers; nothing is cached here.
 */
public final class SessionApiFactory implements Factory<GetTrackPayloadRequest> {
    /**
     * Field names do not follow their types: storageProvider supplies the ResultTransformer,
     * requestProvider the ResponseTransformer and responseProvider the RequestExecutor.
     */
    private final Provider<GetTrackPayloadRequest.ResultTransformer> storageProvider;
    private final Provider<CoroutineDispatchers> dispatcher;
    private final Provider<NetworkRequestHandler> coreClient;
    private final Provider<RetryingRequestUseCase> network;
    private final Provider<GetTrackPayloadRequest.ResponseTransformer> requestProvider;
    private final Provider<GetTrackPayloadRequest.RequestExecutor> responseProvider;
    private final Provider<DeviceAuthApi> errorProvider;

    public SessionApiFactory(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingRequestUseCase> network, Provider<NetworkRequestHandler> coreClient, Provider<GetTrackPayloadRequest.ResponseTransformer> requestProvider, Provider<GetTrackPayloadRequest.ResultTransformer> storageProvider, Provider<GetTrackPayloadRequest.RequestExecutor> responseProvider, Provider<DeviceAuthApi> errorProvider) {
        this.dispatcher = dispatcher;
        this.network = network;
        this.coreClient = coreClient;
        this.requestProvider = requestProvider;
        this.storageProvider = storageProvider;
        this.responseProvider = responseProvider;
        this.errorProvider = errorProvider;
    }

    /**
     * Only stores the providers; none is queried until get().
     */
    public static SessionApiFactory create(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingRequestUseCase> network, Provider<NetworkRequestHandler> coreClient, Provider<GetTrackPayloadRequest.ResponseTransformer> requestProvider, Provider<GetTrackPayloadRequest.ResultTransformer> storageProvider, Provider<GetTrackPayloadRequest.RequestExecutor> responseProvider, Provider<DeviceAuthApi> errorProvider) {
        return new SessionApiFactory(dispatcher, network, coreClient, requestProvider, storageProvider, responseProvider, errorProvider);
    }

    /**
     * Lets callers build the request from ready values without any providers.
     */
    public static GetTrackPayloadRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase repositoryRequest, NetworkRequestHandler requestHandler, GetTrackPayloadRequest.ResponseTransformer responseTransformer, GetTrackPayloadRequest.ResultTransformer resultTransformer, GetTrackPayloadRequest.RequestExecutor requestExecutor, DeviceAuthApi deviceAuthApi) {
        return new GetTrackPayloadRequest(coroutineDispatchers, repositoryRequest, requestHandler, responseTransformer, resultTransformer, requestExecutor, deviceAuthApi);
    }

    @Override
    public GetTrackPayloadRequest get() {
        // The fourth to sixth arguments come from requestProvider, storageProvider and
        // responseProvider in that order, matching the ResponseTransformer, ResultTransformer and
        // RequestExecutor parameters; because these types differ, a wrong order would not compile.
        return newInstance(this.dispatcher.get(), this.network.get(), this.coreClient.get(), this.requestProvider.get(), this.storageProvider.get(), this.responseProvider.get(), this.errorProvider.get());
    }
}
