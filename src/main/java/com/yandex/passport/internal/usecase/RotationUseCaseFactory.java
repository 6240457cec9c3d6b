/*
 * Builds MegaUserInfoUseCase objects from seven providers: dispatchers, a GetUserInfoRequest, an
 * AccountsRetriever, an ExperimentFlagResolver, a BadMasterTokenRotation, an EnvironmentDataMapper
 * and a UserInfoDataMapper. The constructor keeps them in that order, and get() reads them in the
 * same order on each call before passing the results to newInstance. The resulting type is the
 * MegaUserInfoUseCase that DatabaseUseCaseFactory takes for LoginWithMasterTokenUseCase.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetUserInfoRequest;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper;
import com.yandex.passport.internal.rotation.BadMasterTokenRotation;

import dagger.internal.Factory;

public final class RotationUseCaseFactory implements Factory {

    private final javax.inject.Provider coroutineProvider;
    /**
     * Supplies the GetUserInfoRequest, the second argument.
     */
    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider accountsProvider;
    private final javax.inject.Provider flagsProvider;
    /**
     * Supplies the BadMasterTokenRotation, the fifth argument.
     */
    private final javax.inject.Provider rotationProvider;
    private final javax.inject.Provider mapperProvider;
    /**
     * The two mapper providers are told apart only by position. The sixth constructor argument
     * must yield EnvironmentDataMapper and the seventh UserInfoDataMapper; swapping them makes
     * get() throw ClassCastException.
     */
    private final javax.inject.Provider mapperProvider2;

    public RotationUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        this.coroutineProvider = provider;
        this.sourceProvider = provider2;
        this.accountsProvider = provider3;
        this.flagsProvider = provider4;
        this.rotationProvider = provider5;
        this.mapperProvider = provider6;
        this.mapperProvider2 = provider7;
    }

    public static RotationUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        return new RotationUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Static builder for callers that hold all seven dependencies. It calls the constructor with
     * them in the same order.
     */
    public static MegaUserInfoUseCase newInstance(CoroutineDispatchers coroutineDispatchers, GetUserInfoRequest getUserInfoRequest, AccountsRetriever accountsRetriever, ExperimentFlagResolver experimentFlagResolver, BadMasterTokenRotation badMasterTokenRotation, EnvironmentDataMapper environmentDataMapper, UserInfoDataMapper userInfoDataMapper) {
        return new MegaUserInfoUseCase(coroutineDispatchers, getUserInfoRequest, accountsRetriever, experimentFlagResolver, badMasterTokenRotation, environmentDataMapper, userInfoDataMapper);
    }

    @Override
    public MegaUserInfoUseCase get() {
        // Every call constructs a new use case from freshly read provider values.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (GetUserInfoRequest) sourceProvider.get(), (AccountsRetriever) accountsProvider.get(), (ExperimentFlagResolver) flagsProvider.get(), (BadMasterTokenRotation) rotationProvider.get(), (EnvironmentDataMapper) mapperProvider.get(), (UserInfoDataMapper) mapperProvider2.get());
    }
}
