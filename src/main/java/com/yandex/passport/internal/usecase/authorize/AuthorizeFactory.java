/*
 * Builds a GetMasterTokenByCodeUseCase for the dependency graph from six javax.inject providers,
 * one per constructor argument. The graph calls create once to hold the providers, then calls get
 * whenever a use case is needed. Each get pulls one value from every provider, casts it to its
 * argument type and passes the six values to newInstance, which calls the constructor. The factory
 * keeps no state beyond its final provider fields and caches nothing, so every get returns a new
 * use case.
 */
package com.yandex.passport.internal.usecase.authorize;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.token.MasterTokenByCodeRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.LocationConfigUseCase;

/**
 * Implements the raw Dagger Factory, so the providers are untyped and the casts in get are the
 * only type checks.
 */
public final class AuthorizeFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider useCaseProvider;
    private final javax.inject.Provider authUseCaseProvider;
    private final javax.inject.Provider tokenProvider;
    private final javax.inject.Provider credentialsProvider;
    private final javax.inject.Provider mapperProvider;

    /**
     * Stores the providers as given, without null checks; a null provider fails with a
     * NullPointerException only when get reaches it.
     */
    public AuthorizeFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider useCaseProvider,
            javax.inject.Provider authUseCaseProvider,
            javax.inject.Provider tokenProvider,
            javax.inject.Provider credentialsProvider,
            javax.inject.Provider mapperProvider) {
        this.contextProvider = contextProvider;
        this.useCaseProvider = useCaseProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.tokenProvider = tokenProvider;
        this.credentialsProvider = credentialsProvider;
        this.mapperProvider = mapperProvider;
    }

    public static AuthorizeFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider useCaseProvider,
            javax.inject.Provider authUseCaseProvider,
            javax.inject.Provider tokenProvider,
            javax.inject.Provider credentialsProvider,
            javax.inject.Provider mapperProvider) {
        return new AuthorizeFactory(
                contextProvider, useCaseProvider, authUseCaseProvider, tokenProvider,
                credentialsProvider, mapperProvider);
    }

    /**
     * Static, so code that already holds the six values can build the use case without a factory;
     * the argument order must match the GetMasterTokenByCodeUseCase constructor.
     */
    public static GetMasterTokenByCodeUseCase newInstance(
            CoroutineDispatchers coroutineDispatchers,
            LocationConfigUseCase locationConfigUseCase,
            FetchAndSaveMasterAccountUseCase fetchAndSaveMasterAccountUseCase,
            MasterTokenByCodeRequest masterTokenByCodeRequest,
            MasterCredentialsProvider credentialsProvider,
            EnvironmentDataMapper mapper) {
        return new GetMasterTokenByCodeUseCase(
                coroutineDispatchers, locationConfigUseCase, fetchAndSaveMasterAccountUseCase,
                masterTokenByCodeRequest, credentialsProvider, mapper);
    }

    @Override
    public GetMasterTokenByCodeUseCase get() {
        // Arguments are evaluated left to right, so the providers are asked in field order. A
        // provider that yields the wrong type throws ClassCastException here, and one that yields
        // null passes null on, because casting null succeeds.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (LocationConfigUseCase) useCaseProvider.get(),
                (FetchAndSaveMasterAccountUseCase) authUseCaseProvider.get(),
                (MasterTokenByCodeRequest) tokenProvider.get(),
                (MasterCredentialsProvider) credentialsProvider.get(),
                (EnvironmentDataMapper) mapperProvider.get());
    }
}
