/*
 * Builds an AuthByCookieUseCase from seven javax.inject providers. create stores the providers,
 * and get asks each one once, casts the results and passes them to newInstance, which calls the
 * use case constructor. The fifth argument is an AuthReporter2, taken from reporterProvider; the
 * other six match the types that AuthorizeFactory passes to GetMasterTokenByCodeUseCase, except
 * that the request type here is MasterTokenRequest. Only the final provider fields are kept, and
 * every get returns a new use case.
 */
package com.yandex.passport.internal.usecase.authorize;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.token.MasterTokenRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.AuthReporter2;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.LocationConfigUseCase;

/**
 * The raw Factory type leaves the provider values as Object, so the cast in get is where a
 * mismatched binding shows up.
 */
public final class ProcessAuthorizeFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider useCaseProvider;
    private final javax.inject.Provider authUseCaseProvider;
    private final javax.inject.Provider tokenProvider;
    private final javax.inject.Provider reporterProvider;
    private final javax.inject.Provider credentialsProvider;
    private final javax.inject.Provider mapperProvider;

    /**
     * Keeps the seven providers in final fields with no checks; their order has to agree with the
     * order that get reads them in.
     */
    public ProcessAuthorizeFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider useCaseProvider,
            javax.inject.Provider authUseCaseProvider,
            javax.inject.Provider tokenProvider,
            javax.inject.Provider reporterProvider,
            javax.inject.Provider credentialsProvider,
            javax.inject.Provider mapperProvider) {
        this.contextProvider = contextProvider;
        this.useCaseProvider = useCaseProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.tokenProvider = tokenProvider;
        this.reporterProvider = reporterProvider;
        this.credentialsProvider = credentialsProvider;
        this.mapperProvider = mapperProvider;
    }

    public static ProcessAuthorizeFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider useCaseProvider,
            javax.inject.Provider authUseCaseProvider,
            javax.inject.Provider tokenProvider,
            javax.inject.Provider reporterProvider,
            javax.inject.Provider credentialsProvider,
            javax.inject.Provider mapperProvider) {
        return new ProcessAuthorizeFactory(
                contextProvider, useCaseProvider, authUseCaseProvider, tokenProvider,
                reporterProvider, credentialsProvider, mapperProvider);
    }

    /**
     * Passes its arguments straight to the AuthByCookieUseCase constructor in the same order, so a
     * change to that constructor's parameters must be made here and in get as well.
     */
    public static AuthByCookieUseCase newInstance(
            CoroutineDispatchers coroutineDispatchers,
            LocationConfigUseCase locationConfigUseCase,
            FetchAndSaveMasterAccountUseCase fetchAndSaveMasterAccountUseCase,
            MasterTokenRequest masterTokenRequest,
            AuthReporter2 authReporter,
            MasterCredentialsProvider credentialsProvider,
            EnvironmentDataMapper mapper) {
        return new AuthByCookieUseCase(
                coroutineDispatchers, locationConfigUseCase, fetchAndSaveMasterAccountUseCase,
                masterTokenRequest, authReporter, credentialsProvider, mapper);
    }

    @Override
    public AuthByCookieUseCase get() {
        // Providers are asked left to right: dispatchers, location config, fetch-and-save, token
        // request, reporter, credentials, mapper. A wrong type fails with ClassCastException, and
        // a null value passes through the cast unchanged.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (LocationConfigUseCase) useCaseProvider.get(),
                (FetchAndSaveMasterAccountUseCase) authUseCaseProvider.get(),
                (MasterTokenRequest) tokenProvider.get(),
                (AuthReporter2) reporterProvider.get(),
                (MasterCredentialsProvider) credentialsProvider.get(),
                (EnvironmentDataMapper) mapperProvider.get());
    }
}
