/*
 * Builds an AuthorizeByPasswordUseCase from seven javax.inject providers. create stores them, and
 * each get asks every provider once, casts each value and hands all seven to newInstance, which
 * calls the constructor. Unlike the other authorize factories, it takes a SaveAccountUseCase, a
 * PassportProperties and a second mapper, an AuthorizationResultDataMapper, instead of a location
 * config use case and credentials. No state besides the provider fields is kept, so each get
 * returns a new object.
 */
package com.yandex.passport.internal.usecase.authorize;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.AuthorizeByPasswordRequest;
import com.yandex.passport.internal.network.mappers.AuthorizationResultDataMapper;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.AccountEventReporter;
import com.yandex.passport.internal.usecase.SaveAccountUseCase;

/**
 * A raw Dagger Factory, so the types of the seven provider values are checked only by the casts in
 * get.
 */
public final class PropertiesAuthorizeFactory implements dagger.internal.Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider accountProvider;
    private final javax.inject.Provider reporterProvider;
    private final javax.inject.Provider propertiesProvider;
    private final javax.inject.Provider mapperProvider;
    /**
     * Holds the AuthorizationResultDataMapper source; mapperProvider holds the
     * EnvironmentDataMapper one, so swapping the two bindings would fail with ClassCastException
     * at get.
     */
    private final javax.inject.Provider secondMapperProvider;

    /**
     * Saves the providers in the order given, with no validation; a null provider fails only when
     * get calls it.
     */
    public PropertiesAuthorizeFactory(
            javax.inject.Provider contextProvider,
            javax.inject.Provider sessionProvider,
            javax.inject.Provider accountProvider,
            javax.inject.Provider reporterProvider,
            javax.inject.Provider propertiesProvider,
            javax.inject.Provider mapperProvider,
            javax.inject.Provider secondMapperProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.reporterProvider = reporterProvider;
        this.propertiesProvider = propertiesProvider;
        this.mapperProvider = mapperProvider;
        this.secondMapperProvider = secondMapperProvider;
    }

    public static PropertiesAuthorizeFactory create(
            javax.inject.Provider contextProvider,
            javax.inject.Provider sessionProvider,
            javax.inject.Provider accountProvider,
            javax.inject.Provider reporterProvider,
            javax.inject.Provider propertiesProvider,
            javax.inject.Provider mapperProvider,
            javax.inject.Provider secondMapperProvider) {
        return new PropertiesAuthorizeFactory(
                contextProvider, sessionProvider, accountProvider, reporterProvider,
                propertiesProvider, mapperProvider, secondMapperProvider);
    }

    /**
     * Static entry that calls the AuthorizeByPasswordUseCase constructor with the same seven
     * arguments in the same order.
     */
    public static AuthorizeByPasswordUseCase newInstance(
            CoroutineDispatchers coroutineDispatchers,
            SaveAccountUseCase saveAccountUseCase,
            AuthorizeByPasswordRequest authorizeByPasswordRequest,
            AccountEventReporter accountEventReporter,
            PassportProperties properties,
            EnvironmentDataMapper environmentDataMapper,
            AuthorizationResultDataMapper authorizationResultDataMapper) {
        return new AuthorizeByPasswordUseCase(
                coroutineDispatchers, saveAccountUseCase, authorizeByPasswordRequest,
                accountEventReporter, properties, environmentDataMapper, authorizationResultDataMapper);
    }

    @Override
    public AuthorizeByPasswordUseCase get() {
        // sessionProvider supplies the SaveAccountUseCase and accountProvider supplies the
        // AuthorizeByPasswordRequest. The providers are read left to right, and any value of the
        // wrong type throws ClassCastException before the use case is built.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (SaveAccountUseCase) sessionProvider.get(),
                (AuthorizeByPasswordRequest) accountProvider.get(),
                (AccountEventReporter) reporterProvider.get(),
                (PassportProperties) propertiesProvider.get(),
                (EnvironmentDataMapper) mapperProvider.get(),
                (AuthorizationResultDataMapper) secondMapperProvider.get());
    }
}
