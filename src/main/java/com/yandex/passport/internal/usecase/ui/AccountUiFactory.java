/*
 * Builds a LoginUseCase from four javax.inject providers: a LoginController, an ErrorMapper, a
 * SuggestedLanguageUseCase and dispatchers. create stores the providers, and each get asks each
 * one once in that order, casts the values and calls newInstance. Each get returns a new use case.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;

/**
 * Raw Factory, so a mismatched binding shows up only as a ClassCastException in get.
 */
public final class AccountUiFactory implements dagger.internal.Factory {

    private final javax.inject.Provider accountProvider;
    private final javax.inject.Provider uiProvider;
    private final javax.inject.Provider eventProvider;
    private final javax.inject.Provider contextProvider;

    public AccountUiFactory(
            javax.inject.Provider accountProvider,
            javax.inject.Provider uiProvider,
            javax.inject.Provider eventProvider,
            javax.inject.Provider contextProvider) {
        this.accountProvider = accountProvider;
        this.uiProvider = uiProvider;
        this.eventProvider = eventProvider;
        this.contextProvider = contextProvider;
    }

    public static AccountUiFactory create(
            javax.inject.Provider accountProvider,
            javax.inject.Provider uiProvider,
            javax.inject.Provider eventProvider,
            javax.inject.Provider contextProvider) {
        return new AccountUiFactory(accountProvider, uiProvider, eventProvider, contextProvider);
    }

    /**
     * CoroutineDispatchers comes last here, matching the LoginUseCase constructor, not first as in
     * most sibling factories.
     */
    public static LoginUseCase newInstance(
            LoginController loginController,
            ErrorMapper errorMapper,
            SuggestedLanguageUseCase suggestedLanguageUseCase,
            CoroutineDispatchers coroutineDispatchers) {
        return new LoginUseCase(loginController, errorMapper, suggestedLanguageUseCase, coroutineDispatchers);
    }

    @Override
    public LoginUseCase get() {
        // Providers are read left to right, and a null value passes the cast unchanged into the
        // constructor.
        return newInstance(
                (LoginController) accountProvider.get(),
                (ErrorMapper) uiProvider.get(),
                (SuggestedLanguageUseCase) eventProvider.get(),
                (CoroutineDispatchers) contextProvider.get());
    }
}
