/*
 * Supplies MasterTokenForwardByTrackRequest to Dagger. The six providers given to create or the
 * constructor are kept, and each get() reads one value from every provider. It casts those values
 * to the constructor's parameter types and passes them to newInstance, which calls the
 * constructor. newInstance also serves callers that already hold the six values. The providers are
 * raw, so nothing checks their element types until get() casts them.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.DeviceAuthApi;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for MasterTokenForwardByTrackRequest; each get() builds a new request.
 */
public final class ForwardTrackTokenFactory implements Factory<MasterTokenForwardByTrackRequest> {
    /**
     * The providers feed newInstance in this order: dispatchers, retrying request use case,
     * request handler, token strategy, request factory, device auth API. The field names do not
     * match these roles (callbackProvider supplies the NetworkRequestHandler), so keep the
     * constructor, create and get() in the same order.
     */
    private final Provider coroutineProvider;
    private final Provider networkProvider;
    private final Provider callbackProvider;
    private final Provider strategyProvider;
    private final Provider requestFactoryProvider;
    private final Provider apiProvider;

    public ForwardTrackTokenFactory(Provider coroutineProvider, Provider networkProvider, Provider callbackProvider, Provider strategyProvider, Provider requestFactoryProvider, Provider apiProvider) {
        this.coroutineProvider = coroutineProvider;
        this.networkProvider = networkProvider;
        this.callbackProvider = callbackProvider;
        this.strategyProvider = strategyProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public MasterTokenForwardByTrackRequest get() {
        // A provider that yields a value of another type fails here with ClassCastException, on
        // each get() rather than at construction.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (RetryingRequestUseCase) networkProvider.get(), (NetworkRequestHandler) callbackProvider.get(), (MasterTokenForwardByTrackRequest.TokenStrategy) strategyProvider.get(), (MasterTokenForwardByTrackRequest.RequestFactory) requestFactoryProvider.get(), (DeviceAuthApi) apiProvider.get());
    }

    public static ForwardTrackTokenFactory create(Provider coroutineProvider, Provider networkProvider, Provider callbackProvider, Provider strategyProvider, Provider requestFactoryProvider, Provider apiProvider) {
        return new ForwardTrackTokenFactory(coroutineProvider, networkProvider, callbackProvider, strategyProvider, requestFactoryProvider, apiProvider);
    }

    public static MasterTokenForwardByTrackRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase retryingRequestUseCase, NetworkRequestHandler networkRequestHandler, MasterTokenForwardByTrackRequest.TokenStrategy tokenStrategy, MasterTokenForwardByTrackRequest.RequestFactory requestFactory, DeviceAuthApi deviceAuthApi) {
        return new MasterTokenForwardByTrackRequest(coroutineDispatchers, retryingRequestUseCase, networkRequestHandler, tokenStrategy, requestFactory, deviceAuthApi);
    }
}
