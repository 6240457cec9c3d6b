package com.yandex.passport.internal.usecase.authorize;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.AuthorizeByPasswordRequest;
import com.yandex.passport.internal.network.mappers.AuthorizationResultDataMapper;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PassportProperties2;
import com.yandex.passport.internal.report.reporters.AccountEventReporter;
import com.yandex.passport.internal.usecase.SaveAccountUseCase;

/**
 * Builds an AuthorizeByPasswordUseCase. Each get() creates a new instance from seven dependencies,
 * two of which are mappers of different types.
 */
public final class PropertiesAuthorizeFactory implements oi.e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 sessionProvider;
    private final Ai.a_2 accountProvider;
    private final Ai.a_2 reporterProvider;
    private final Ai.a_2 propertiesProvider;
    private final Ai.a_2 mapperProvider;
    private final Ai.a_2 secondMapperProvider;

    /**
     * The field names do not follow the types. sessionProvider must yield the SaveAccountUseCase
     * and accountProvider the AuthorizeByPasswordRequest. All seven parameters share one type, so
     * a swap still compiles.
     */
    public PropertiesAuthorizeFactory(
            Ai.a_2 contextProvider,
            Ai.a_2 sessionProvider,
            Ai.a_2 accountProvider,
            Ai.a_2 reporterProvider,
            Ai.a_2 propertiesProvider,
            Ai.a_2 mapperProvider,
            Ai.a_2 secondMapperProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.reporterProvider = reporterProvider;
        this.propertiesProvider = propertiesProvider;
        this.mapperProvider = mapperProvider;
        this.secondMapperProvider = secondMapperProvider;
    }

    public static PropertiesAuthorizeFactory create(
            Ai.a_2 contextProvider,
            Ai.a_2 sessionProvider,
            Ai.a_2 accountProvider,
            Ai.a_2 reporterProvider,
            Ai.a_2 propertiesProvider,
            Ai.a_2 mapperProvider,
            Ai.a_2 secondMapperProvider) {
        return new PropertiesAuthorizeFactory(
                contextProvider, sessionProvider, accountProvider, reporterProvider,
                propertiesProvider, mapperProvider, secondMapperProvider);
    }

    public static AuthorizeByPasswordUseCase newInstance(
            CoroutineDispatchers coroutineDispatchers,
            SaveAccountUseCase saveAccountUseCase,
            AuthorizeByPasswordRequest authorizeByPasswordRequest,
            AccountEventReporter accountEventReporter,
            PassportProperties2 properties,
            EnvironmentDataMapper environmentDataMapper,
            AuthorizationResultDataMapper authorizationResultDataMapper) {
        return new AuthorizeByPasswordUseCase(
                coroutineDispatchers, saveAccountUseCase, authorizeByPasswordRequest,
                accountEventReporter, properties, environmentDataMapper, authorizationResultDataMapper);
    }

    @Override
    public AuthorizeByPasswordUseCase get() {
        // The two mappers are told apart only by position. mapperProvider must yield the
        // EnvironmentDataMapper and secondMapperProvider the AuthorizationResultDataMapper.
        // Swapping them throws ClassCastException on the first call.
        return newInstance(
                (CoroutineDispatchers) contextProvider.get(),
                (SaveAccountUseCase) sessionProvider.get(),
                (AuthorizeByPasswordRequest) accountProvider.get(),
                (AccountEventReporter) reporterProvider.get(),
                (PassportProperties2) propertiesProvider.get(),
                (EnvironmentDataMapper) mapperProvider.get(),
                (AuthorizationResultDataMapper) secondMapperProvider.get());
    }
}
