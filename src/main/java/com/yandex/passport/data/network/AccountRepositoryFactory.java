package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;

/**
 * Builds a new GetChallengeRequest per get() call from four providers and keeps no instance
 * itself.
 */
public final class AccountRepositoryFactory implements e_2<GetChallengeRequest> {
    private final a_2<CoroutineDispatchers> dispatcher;
    /**
     * listenerProvider yields the ChallengeRequestHandler, which the constructor takes last.
     */
    private final a_2<GetChallengeRequest.ChallengeRequestHandler> listenerProvider;
    private final a_2<NetworkRequestHandler> coreClient;
    private final a_2<RetryingRequestUseCase> network;

    public AccountRepositoryFactory(a_2<CoroutineDispatchers> dispatcher, a_2<RetryingRequestUseCase> network, a_2<NetworkRequestHandler> coreClient, a_2<GetChallengeRequest.ChallengeRequestHandler> listenerProvider) {
        this.dispatcher = dispatcher;
        this.network = network;
        this.coreClient = coreClient;
        this.listenerProvider = listenerProvider;
    }

    public static AccountRepositoryFactory create(a_2<CoroutineDispatchers> dispatcher, a_2<RetryingRequestUseCase> network, a_2<NetworkRequestHandler> coreClient, a_2<GetChallengeRequest.ChallengeRequestHandler> listenerProvider) {
        return new AccountRepositoryFactory(dispatcher, network, coreClient, listenerProvider);
    }

    public static GetChallengeRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase repositoryRequest, NetworkRequestHandler requestHandler, GetChallengeRequest.ChallengeRequestHandler challengeRequestHandler) {
        return new GetChallengeRequest(coroutineDispatchers, repositoryRequest, requestHandler, challengeRequestHandler);
    }

    /**
     * Each provider is asked again on every call, so any sharing depends on the providers.
     */
    @Override
    public GetChallengeRequest get() {
        return newInstance(this.dispatcher.get(), this.network.get(), this.coreClient.get(), this.listenerProvider.get());
    }
}
