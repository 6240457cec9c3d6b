/*
 * Builds a GetChallengeRequest for Dagger from coroutine dispatchers, a retrying request use case,
 * a network request handler and a ChallengeRequestHandler. The providers are stored at
 * construction and only resolved inside get(), which passes their values to newInstance; no
 * instance is kept, so each get() creates a new request.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingRequestUseCase;
import com.yandex.passport.data.network.core.NetworkRequestHandler;
import dagger.internal.Factory;

public final class AccountRepositoryFactory implements Factory<GetChallengeRequest> {
    private final Provider<CoroutineDispatchers> dispatcher;
    /**
     * Supplies the GetChallengeRequest.ChallengeRequestHandler argument, whatever its field name
     * suggests.
     */
    private final Provider<GetChallengeRequest.ChallengeRequestHandler> listenerProvider;
    private final Provider<NetworkRequestHandler> coreClient;
    private final Provider<RetryingRequestUseCase> network;

    public AccountRepositoryFactory(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingRequestUseCase> network, Provider<NetworkRequestHandler> coreClient, Provider<GetChallengeRequest.ChallengeRequestHandler> listenerProvider) {
        this.dispatcher = dispatcher;
        this.network = network;
        this.coreClient = coreClient;
        this.listenerProvider = listenerProvider;
    }

    public static AccountRepositoryFactory create(Provider<CoroutineDispatchers> dispatcher, Provider<RetryingRequestUseCase> network, Provider<NetworkRequestHandler> coreClient, Provider<GetChallengeRequest.ChallengeRequestHandler> listenerProvider) {
        return new AccountRepositoryFactory(dispatcher, network, coreClient, listenerProvider);
    }

    /**
     * Usable without Dagger when all four dependencies already exist.
     */
    public static GetChallengeRequest newInstance(CoroutineDispatchers coroutineDispatchers, RetryingRequestUseCase repositoryRequest, NetworkRequestHandler requestHandler, GetChallengeRequest.ChallengeRequestHandler challengeRequestHandler) {
        return new GetChallengeRequest(coroutineDispatchers, repositoryRequest, requestHandler, challengeRequestHandler);
    }

    @Override
    public GetChallengeRequest get() {
        // The providers are queried in constructor order on every call: dispatcher, network,
        // coreClient, then listenerProvider as the fourth argument.
        return newInstance(this.dispatcher.get(), this.network.get(), this.coreClient.get(), this.listenerProvider.get());
    }
}
