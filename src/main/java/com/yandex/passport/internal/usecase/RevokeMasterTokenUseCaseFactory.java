/*
 * Supplies the dependency graph with a RevokeMasterTokenUseCase built from seven providers, one
 * for each constructor argument. The constructor is private, so create() is the only way to make
 * the factory. The factory keeps the providers. On each get() it asks every provider for a value,
 * casts each value to the matching parameter type and passes all seven on in a fixed order.
 * Nothing is cached here, so whether use cases share an argument is up to the providers.
 */
package com.yandex.passport.internal.usecase;

/** Builds the RevokeMasterTokenUseCase. Each get() builds a new one. */
public final class RevokeMasterTokenUseCaseFactory implements dagger.internal.Factory {
    /**
     * All seven providers are raw types, so the compiler does not check what they return. A
     * provider that hands back the wrong type only fails with a ClassCastException inside get().
     */
    private final javax.inject.Provider coroutineDispatchers;
    private final javax.inject.Provider revokeMasterTokenRequest;
    private final javax.inject.Provider tryGetMasterCredentialsByAccount;
    private final javax.inject.Provider masterCredentialsProvider;
    private final javax.inject.Provider tokenActionReporter;
    private final javax.inject.Provider environmentMapper;
    private final javax.inject.Provider clientTokenDroppingInteractor;

    /**
     * Takes its arguments in the same order as create(), which passes them straight through.
     */
    private RevokeMasterTokenUseCaseFactory(javax.inject.Provider coroutineDispatchers, javax.inject.Provider revokeMasterTokenRequest, javax.inject.Provider tryGetMasterCredentialsByAccount, javax.inject.Provider masterCredentialsProvider, javax.inject.Provider tokenActionReporter, javax.inject.Provider environmentMapper, javax.inject.Provider clientTokenDroppingInteractor) {
        this.coroutineDispatchers = coroutineDispatchers;
        this.revokeMasterTokenRequest = revokeMasterTokenRequest;
        this.tryGetMasterCredentialsByAccount = tryGetMasterCredentialsByAccount;
        this.masterCredentialsProvider = masterCredentialsProvider;
        this.tokenActionReporter = tokenActionReporter;
        this.environmentMapper = environmentMapper;
        this.clientTokenDroppingInteractor = clientTokenDroppingInteractor;
    }

    public static RevokeMasterTokenUseCaseFactory create(javax.inject.Provider coroutineDispatchers, javax.inject.Provider revokeMasterTokenRequest, javax.inject.Provider tryGetMasterCredentialsByAccount, javax.inject.Provider masterCredentialsProvider, javax.inject.Provider tokenActionReporter, javax.inject.Provider environmentMapper, javax.inject.Provider clientTokenDroppingInteractor) {
        return new RevokeMasterTokenUseCaseFactory(coroutineDispatchers, revokeMasterTokenRequest, tryGetMasterCredentialsByAccount, masterCredentialsProvider, tokenActionReporter, environmentMapper, clientTokenDroppingInteractor);
    }

    @Override
    public RevokeMasterTokenUseCase get() {
        // Each provider is read once per call, in argument order. The position of each provider
        // must match the position of the use case's constructor parameter. For example, whatever
        // the third provider returns must be an XTokenUseCase, or the cast throws.
        return new RevokeMasterTokenUseCase(
                (com.yandex.passport.common.coroutine.CoroutineDispatchers) coroutineDispatchers.get(),
                (com.yandex.passport.data.network.RevokeMasterTokenRequest) revokeMasterTokenRequest.get(),
                (XTokenUseCase) tryGetMasterCredentialsByAccount.get(),
                (com.yandex.passport.internal.credentials.MasterCredentialsProvider) masterCredentialsProvider.get(),
                (com.yandex.passport.internal.report.reporters.AuthReporter2) tokenActionReporter.get(),
                (com.yandex.passport.internal.network.mappers.EnvironmentDataMapper) environmentMapper.get(),
                (com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor) clientTokenDroppingInteractor.get());
    }
}
