package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetMasterTokenByMemberTokenRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.AuthReporter2;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.LocationConfigUseCase;

/**
 * Builds an AuthorizeByMemberTokenUseCase. It takes the same kinds of dependency as
 * AuthByCookieUseCase, but the mapper, credentials and reporter come in reverse order. Copying
 * arguments from that factory puts them in the wrong positions.
 */
public final class LoginFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 useCaseProvider;
    private final Ai.a_2 secondUseCaseProvider;
    private final Ai.a_2 m0Provider;
    private final Ai.a_2 mapperProvider;
    private final Ai.a_2 credentialsProvider;
    private final Ai.a_2 reporterProvider;

    /**
     * secondUseCaseProvider must yield the FetchAndSaveMasterAccountUseCase and m0Provider the
     * GetMasterTokenByMemberTokenRequest. All parameters share one type, so only this order ties
     * each one to its cast.
     */
    public LoginFactory(
            Ai.a_2 contextProvider,
            Ai.a_2 useCaseProvider,
            Ai.a_2 secondUseCaseProvider,
            Ai.a_2 m0Provider,
            Ai.a_2 mapperProvider,
            Ai.a_2 credentialsProvider,
            Ai.a_2 reporterProvider) {
        this.contextProvider = contextProvider;
        this.useCaseProvider = useCaseProvider;
        this.secondUseCaseProvider = secondUseCaseProvider;
        this.m0Provider = m0Provider;
        this.mapperProvider = mapperProvider;
        this.credentialsProvider = credentialsProvider;
        this.reporterProvider = reporterProvider;
    }

    public static LoginFactory create(
            Ai.a_2 contextProvider,
            Ai.a_2 useCaseProvider,
            Ai.a_2 secondUseCaseProvider,
            Ai.a_2 m0Provider,
            Ai.a_2 mapperProvider,
            Ai.a_2 credentialsProvider,
            Ai.a_2 reporterProvider) {
        return new LoginFactory(
                contextProvider, useCaseProvider, secondUseCaseProvider, m0Provider,
                mapperProvider, credentialsProvider, reporterProvider);
    }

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
        // A wrong or null field fails here, on the first call, with ClassCastException or
        // NullPointerException.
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
