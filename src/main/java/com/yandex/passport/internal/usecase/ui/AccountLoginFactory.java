/*
 * Builds a StartRegistrationUseCase from seven javax.inject providers. create stores the
 * providers, and each get asks every one once, casts the values and passes them to newInstance,
 * which calls the constructor. One of its inputs is a SendSmsCodeUseCase, the type that
 * AccountFactory builds, so building this use case also needs an SMS sending use case from the
 * graph. Only the final provider fields are kept, and each get returns a new object.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.ValidatePhoneNumberRequest;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;

/**
 * Raw Dagger Factory: the providers return Object, so the casts in get are the only type checks.
 */
public final class AccountLoginFactory implements dagger.internal.Factory {

    private final javax.inject.Provider accountProvider;
    private final javax.inject.Provider uiProvider;
    private final javax.inject.Provider accountUiProvider;
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider eventProvider;
    private final javax.inject.Provider reporterProvider;
    private final javax.inject.Provider mapperProvider;

    /**
     * Stores the seven providers without checks; a null provider fails with a NullPointerException
     * only inside get.
     */
    public AccountLoginFactory(
            javax.inject.Provider accountProvider,
            javax.inject.Provider uiProvider,
            javax.inject.Provider accountUiProvider,
            javax.inject.Provider contextProvider,
            javax.inject.Provider eventProvider,
            javax.inject.Provider reporterProvider,
            javax.inject.Provider mapperProvider) {
        this.accountProvider = accountProvider;
        this.uiProvider = uiProvider;
        this.accountUiProvider = accountUiProvider;
        this.contextProvider = contextProvider;
        this.eventProvider = eventProvider;
        this.reporterProvider = reporterProvider;
        this.mapperProvider = mapperProvider;
    }

    public static AccountLoginFactory create(
            javax.inject.Provider accountProvider,
            javax.inject.Provider uiProvider,
            javax.inject.Provider accountUiProvider,
            javax.inject.Provider contextProvider,
            javax.inject.Provider eventProvider,
            javax.inject.Provider reporterProvider,
            javax.inject.Provider mapperProvider) {
        return new AccountLoginFactory(
                accountProvider, uiProvider, accountUiProvider, contextProvider,
                eventProvider, reporterProvider, mapperProvider);
    }

    /**
     * Unlike most factories here, LoginController is the first argument and CoroutineDispatchers
     * the fourth; this order must match the StartRegistrationUseCase constructor.
     */
    public static StartRegistrationUseCase newInstance(
            LoginController loginController,
            ErrorMapper errorMapper,
            SendSmsCodeUseCase sendSmsCodeUseCase,
            CoroutineDispatchers coroutineDispatchers,
            SuggestedLanguageUseCase suggestedLanguageUseCase,
            ValidatePhoneNumberRequest validatePhoneNumberRequest,
            EnvironmentDataMapper mapper) {
        return new StartRegistrationUseCase(
                loginController, errorMapper, sendSmsCodeUseCase, coroutineDispatchers,
                suggestedLanguageUseCase, validatePhoneNumberRequest, mapper);
    }

    @Override
    public StartRegistrationUseCase get() {
        // accountUiProvider supplies the SendSmsCodeUseCase, eventProvider the
        // SuggestedLanguageUseCase and reporterProvider the ValidatePhoneNumberRequest. The
        // providers are read left to right, and any value of the wrong type throws
        // ClassCastException.
        return newInstance(
                (LoginController) accountProvider.get(),
                (ErrorMapper) uiProvider.get(),
                (SendSmsCodeUseCase) accountUiProvider.get(),
                (CoroutineDispatchers) contextProvider.get(),
                (SuggestedLanguageUseCase) eventProvider.get(),
                (ValidatePhoneNumberRequest) reporterProvider.get(),
                (EnvironmentDataMapper) mapperProvider.get());
    }
}
