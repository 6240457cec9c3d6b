/*
 * Builds a MailishSocialMasterAccountUseCase from five javax.inject providers. create stores them,
 * and each get asks every provider once, casts the values and passes them to newInstance, which
 * calls the constructor. Unlike the authorize factories that also use
 * FetchAndSaveMasterAccountUseCase, it takes no LocationConfigUseCase and no reporter. Only the
 * provider fields are kept, so each get returns a new use case.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;

/**
 * Raw Dagger Factory, so the five values are typed only by the casts in get.
 */
public final class TokenHelperFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider useCaseProvider;
    private final javax.inject.Provider tokenProvider;
    private final javax.inject.Provider credentialsProvider;
    private final javax.inject.Provider mapperProvider;

    /**
     * Stores the providers as given; a null one fails with a NullPointerException only when get
     * calls it.
     */
    public TokenHelperFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider useCaseProvider,
            javax.inject.Provider tokenProvider,
            javax.inject.Provider credentialsProvider,
            javax.inject.Provider mapperProvider) {
        this.contextProvider = contextProvider;
        this.useCaseProvider = useCaseProvider;
        this.tokenProvider = tokenProvider;
        this.credentialsProvider = credentialsProvider;
        this.mapperProvider = mapperProvider;
    }

    public static TokenHelperFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider useCaseProvider,
            javax.inject.Provider tokenProvider,
            javax.inject.Provider credentialsProvider,
            javax.inject.Provider mapperProvider) {
        return new TokenHelperFactory(contextProvider, useCaseProvider, tokenProvider,
                credentialsProvider, mapperProvider);
    }

    /**
     * The argument order must match the MailishSocialMasterAccountUseCase constructor.
     */
    public static MailishSocialMasterAccountUseCase newInstance(
            CoroutineDispatchers coroutineDispatchers,
            FetchAndSaveMasterAccountUseCase fetchAndSaveMasterAccountUseCase,
            GetMasterTokenByMailishSocialTaskIdRequest request,
            MasterCredentialsProvider masterCredentialsProvider,
            EnvironmentDataMapper environmentDataMapper) {
        return new MailishSocialMasterAccountUseCase(
                coroutineDispatchers, fetchAndSaveMasterAccountUseCase, request, masterCredentialsProvider,
                environmentDataMapper);
    }

    @Override
    public MailishSocialMasterAccountUseCase get() {
        // useCaseProvider supplies the FetchAndSaveMasterAccountUseCase and tokenProvider the
        // GetMasterTokenByMailishSocialTaskIdRequest. The providers are read left to right, and a
        // wrong type throws ClassCastException.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (FetchAndSaveMasterAccountUseCase) useCaseProvider.get(),
                (GetMasterTokenByMailishSocialTaskIdRequest) tokenProvider.get(),
                (MasterCredentialsProvider) credentialsProvider.get(),
                (EnvironmentDataMapper) mapperProvider.get());
    }
}
