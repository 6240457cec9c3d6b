package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.ValidatePhoneNumberRequest;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;

/**
 * Builds a StartRegistrationUseCase. It depends on a SendSmsCodeUseCase as well as a
 * ValidatePhoneNumberRequest.
 */
public final class AccountLoginFactory implements oi.e_2 {

    private final Ai.a_2 accountProvider;
    private final Ai.a_2 uiProvider;
    private final Ai.a_2 accountUiProvider;
    private final Ai.a_2 contextProvider;
    private final Ai.a_2 eventProvider;
    private final Ai.a_2 reporterProvider;
    private final Ai.a_2 mapperProvider;

    /**
     * These seven same-typed parameters do not match their names. accountUiProvider must yield the
     * SendSmsCodeUseCase, eventProvider the SuggestedLanguageUseCase and reporterProvider the
     * ValidatePhoneNumberRequest. The dispatchers come fourth.
     */
    public AccountLoginFactory(
            Ai.a_2 accountProvider,
            Ai.a_2 uiProvider,
            Ai.a_2 accountUiProvider,
            Ai.a_2 contextProvider,
            Ai.a_2 eventProvider,
            Ai.a_2 reporterProvider,
            Ai.a_2 mapperProvider) {
        this.accountProvider = accountProvider;
        this.uiProvider = uiProvider;
        this.accountUiProvider = accountUiProvider;
        this.contextProvider = contextProvider;
        this.eventProvider = eventProvider;
        this.reporterProvider = reporterProvider;
        this.mapperProvider = mapperProvider;
    }

    public static AccountLoginFactory create(
            Ai.a_2 accountProvider,
            Ai.a_2 uiProvider,
            Ai.a_2 accountUiProvider,
            Ai.a_2 contextProvider,
            Ai.a_2 eventProvider,
            Ai.a_2 reporterProvider,
            Ai.a_2 mapperProvider) {
        return new AccountLoginFactory(
                accountProvider, uiProvider, accountUiProvider, contextProvider,
                eventProvider, reporterProvider, mapperProvider);
    }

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
        // The casts are checked only at runtime, so a swapped argument in create compiles and
        // fails here.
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
