/*
 * Builds an AuthorizeByMemberTokenUseCase from seven javax.inject providers. create stores them,
 * and each get asks every provider once, casts the values and passes them to newInstance, which
 * calls the constructor. Its inputs are the same kinds AuthByCookieUseCase takes, apart from the
 * request type, GetMasterTokenByMemberTokenRequest. The order differs, though: the mapper comes
 * fifth, the credentials sixth and the reporter last. The factory keeps only its provider fields,
 * so every get returns a new use case.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetMasterTokenByMemberTokenRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.AuthReporter2;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.LocationConfigUseCase;

/**
 * Raw Factory, so the untyped providers are checked only by the casts in get.
 */
public final class LoginFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider useCaseProvider;
    private final javax.inject.Provider secondUseCaseProvider;
    private final javax.inject.Provider m0Provider;
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider credentialsProvider;
    private final javax.inject.Provider reporterProvider;

    /**
     * Stores the providers in the given order, with no null checks.
     */
    public LoginFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider useCaseProvider,
            javax.inject.Provider secondUseCaseProvider,
            javax.inject.Provider m0Provider,
            javax.inject.Provider mapperProvider,
            javax.inject.Provider credentialsProvider,
            javax.inject.Provider reporterProvider) {
        this.contextProvider = contextProvider;
        this.useCaseProvider = useCaseProvider;
        this.secondUseCaseProvider = secondUseCaseProvider;
        this.m0Provider = m0Provider;
        this.mapperProvider = mapperProvider;
        this.credentialsProvider = credentialsProvider;
        this.reporterProvider = reporterProvider;
    }

    public static LoginFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider useCaseProvider,
            javax.inject.Provider secondUseCaseProvider,
            javax.inject.Provider m0Provider,
            javax.inject.Provider mapperProvider,
            javax.inject.Provider credentialsProvider,
            javax.inject.Provider reporterProvider) {
        return new LoginFactory(
                contextProvider, useCaseProvider, secondUseCaseProvider, m0Provider,
                mapperProvider, credentialsProvider, reporterProvider);
    }

    /**
     * Parameter order follows the AuthorizeByMemberTokenUseCase constructor; copying the order
     * from a sibling factory would misplace the mapper, credentials and reporter.
     */
    public static AuthorizeByMemberTokenUseCase newInstance(
            CoroutineDispatchers coroutineDispatchers,
            LocationConfigUseCase locationConfigUseCase,
            FetchAndSaveMasterAccountUseCase fetchAndSaveMasterAccountUseCase,
            GetMasterTokenByMemberTokenRequest getMasterTokenByMemberTokenRequest,
            EnvironmentDataMapper mapper,
            MasterCredentialsProvider credentialsProvider,
            AuthReporter2 authReporter) {
        return new AuthorizeByMemberTokenUseCase(
                coroutineDispatchers, locationConfigUseCase, fetchAndSaveMasterAccountUseCase,
                getMasterTokenByMemberTokenRequest, mapper, credentialsProvider, authReporter);
    }

    @Override
    public AuthorizeByMemberTokenUseCase get() {
        // m0Provider supplies the GetMasterTokenByMemberTokenRequest and secondUseCaseProvider the
        // FetchAndSaveMasterAccountUseCase. The providers are read left to right, and a mismatched
        // value throws ClassCastException.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (LocationConfigUseCase) useCaseProvider.get(),
                (FetchAndSaveMasterAccountUseCase) secondUseCaseProvider.get(),
                (GetMasterTokenByMemberTokenRequest) m0Provider.get(),
                (EnvironmentDataMapper) mapperProvider.get(),
                (MasterCredentialsProvider) credentialsProvider.get(),
                (AuthReporter2) reporterProvider.get());
    }
}
