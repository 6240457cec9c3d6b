package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetChallengeRequest;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import oi.e_2;

public final class NetworkDataUseCaseFactory implements e_2 {

    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 dataNetworkProvider;
    private final Ai.a_2 networkProvider;
    /**
     * accountProvider yields the FindMasterAccountUseCase and accountsProvider the
     * GetClientTokenUseCase. Go by the casts in get(), not by the names.
     */
    private final Ai.a_2 accountProvider;
    private final Ai.a_2 accountsProvider;
    private final Ai.a_2 commonProvider;
    private final Ai.a_2 mapperProvider;

    /**
     * The order is dispatchers, GetChallengeRequest, FrontendUrls, FindMasterAccountUseCase,
     * GetClientTokenUseCase, ClientInfo, EnvironmentDataMapper.
     */
    public NetworkDataUseCaseFactory(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3, Ai.a_2 provider4, Ai.a_2 provider5, Ai.a_2 provider6, Ai.a_2 provider7) {
        this.coroutineProvider = provider;
        this.dataNetworkProvider = provider2;
        this.networkProvider = provider3;
        this.accountProvider = provider4;
        this.accountsProvider = provider5;
        this.commonProvider = provider6;
        this.mapperProvider = provider7;
    }

    public static NetworkDataUseCaseFactory create(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3, Ai.a_2 provider4, Ai.a_2 provider5, Ai.a_2 provider6, Ai.a_2 provider7) {
        return new NetworkDataUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static ChallengeUseCase newInstance(CoroutineDispatchers coroutineDispatchers, GetChallengeRequest getChallengeRequest, FrontendUrls frontendUrls, FindMasterAccountUseCase findMasterAccountUseCase, GetClientTokenUseCase getClientTokenUseCase, ClientInfo clientInfo, EnvironmentDataMapper environmentDataMapper) {
        return new ChallengeUseCase(coroutineDispatchers, getChallengeRequest, frontendUrls, findMasterAccountUseCase, getClientTokenUseCase, clientInfo, environmentDataMapper);
    }

    @Override
    public ChallengeUseCase get() {
        // Builds a new ChallengeUseCase on each call from the current values of all seven
        // providers.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (GetChallengeRequest) dataNetworkProvider.get(), (FrontendUrls) networkProvider.get(), (FindMasterAccountUseCase) accountProvider.get(), (GetClientTokenUseCase) accountsProvider.get(), (ClientInfo) commonProvider.get(), (EnvironmentDataMapper) mapperProvider.get());
    }
}
