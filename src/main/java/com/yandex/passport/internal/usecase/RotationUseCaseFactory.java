package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetUserInfoRequest;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper;
import com.yandex.passport.internal.rotation.BadMasterTokenRotation;

import oi.e_2;

public final class RotationUseCaseFactory implements e_2 {

    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 sourceProvider;
    private final Ai.a_2 accountsProvider;
    private final Ai.a_2 flagsProvider;
    private final Ai.a_2 rotationProvider;
    /**
     * mapperProvider feeds EnvironmentDataMapper and mapperProvider2 feeds UserInfoDataMapper.
     * Swapping them still compiles but makes both casts in get() fail.
     */
    private final Ai.a_2 mapperProvider;
    private final Ai.a_2 mapperProvider2;

    /**
     * Seven providers, in order: dispatchers, GetUserInfoRequest, AccountsRetriever,
     * ExperimentFlagResolver, BadMasterTokenRotation, EnvironmentDataMapper, UserInfoDataMapper.
     * sourceProvider supplies the GetUserInfoRequest.
     */
    public RotationUseCaseFactory(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3, Ai.a_2 provider4, Ai.a_2 provider5, Ai.a_2 provider6, Ai.a_2 provider7) {
        this.coroutineProvider = provider;
        this.sourceProvider = provider2;
        this.accountsProvider = provider3;
        this.flagsProvider = provider4;
        this.rotationProvider = provider5;
        this.mapperProvider = provider6;
        this.mapperProvider2 = provider7;
    }

    public static RotationUseCaseFactory create(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3, Ai.a_2 provider4, Ai.a_2 provider5, Ai.a_2 provider6, Ai.a_2 provider7) {
        return new RotationUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static MegaUserInfoUseCase newInstance(CoroutineDispatchers coroutineDispatchers, GetUserInfoRequest getUserInfoRequest, AccountsRetriever accountsRetriever, ExperimentFlagResolver experimentFlagResolver, BadMasterTokenRotation badMasterTokenRotation, EnvironmentDataMapper environmentDataMapper, UserInfoDataMapper userInfoDataMapper) {
        return new MegaUserInfoUseCase(coroutineDispatchers, getUserInfoRequest, accountsRetriever, experimentFlagResolver, badMasterTokenRotation, environmentDataMapper, userInfoDataMapper);
    }

    @Override
    public MegaUserInfoUseCase get() {
        // Every call reads all seven providers, left to right, and builds a separate
        // MegaUserInfoUseCase.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (GetUserInfoRequest) sourceProvider.get(), (AccountsRetriever) accountsProvider.get(), (ExperimentFlagResolver) flagsProvider.get(), (BadMasterTokenRotation) rotationProvider.get(), (EnvironmentDataMapper) mapperProvider.get(), (UserInfoDataMapper) mapperProvider2.get());
    }
}
