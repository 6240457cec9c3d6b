/*
 * Creates ChallengeUseCase objects from seven providers: dispatchers, a GetChallengeRequest,
 * FrontendUrls, a FindMasterAccountUseCase, a GetClientTokenUseCase, a ClientInfo and an
 * EnvironmentDataMapper. Two of these are themselves use cases, so a ChallengeUseCase is built on
 * top of others. FindMasterAccountUseCase is the type AccountUseCaseFactory produces. get() reads
 * all seven providers in constructor order on every call.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.common.ClientInfo;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetChallengeRequest;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import dagger.internal.Factory;

public final class NetworkDataUseCaseFactory implements Factory {

    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider dataNetworkProvider;
    private final javax.inject.Provider networkProvider;
    /**
     * Cast to FindMasterAccountUseCase, the fourth argument.
     */
    private final javax.inject.Provider accountProvider;
    /**
     * Cast to GetClientTokenUseCase, the fifth argument; here it does not hold an
     * AccountsRetriever as it does in other factories.
     */
    private final javax.inject.Provider accountsProvider;
    /**
     * Cast to ClientInfo, the sixth argument.
     */
    private final javax.inject.Provider commonProvider;
    private final javax.inject.Provider mapperProvider;

    public NetworkDataUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        this.coroutineProvider = provider;
        this.dataNetworkProvider = provider2;
        this.networkProvider = provider3;
        this.accountProvider = provider4;
        this.accountsProvider = provider5;
        this.commonProvider = provider6;
        this.mapperProvider = provider7;
    }

    public static NetworkDataUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        return new NetworkDataUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Static builder for callers that hold all seven dependencies. Its parameter order is the
     * order the casts in get() must follow.
     */
    public static ChallengeUseCase newInstance(CoroutineDispatchers coroutineDispatchers, GetChallengeRequest getChallengeRequest, FrontendUrls frontendUrls, FindMasterAccountUseCase findMasterAccountUseCase, GetClientTokenUseCase getClientTokenUseCase, ClientInfo clientInfo, EnvironmentDataMapper environmentDataMapper) {
        return new ChallengeUseCase(coroutineDispatchers, getChallengeRequest, frontendUrls, findMasterAccountUseCase, getClientTokenUseCase, clientInfo, environmentDataMapper);
    }

    @Override
    public ChallengeUseCase get() {
        // Returns a newly constructed use case. A provider of another type throws
        // ClassCastException before anything is built.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (GetChallengeRequest) dataNetworkProvider.get(), (FrontendUrls) networkProvider.get(), (FindMasterAccountUseCase) accountProvider.get(), (GetClientTokenUseCase) accountsProvider.get(), (ClientInfo) commonProvider.get(), (EnvironmentDataMapper) mapperProvider.get());
    }
}
