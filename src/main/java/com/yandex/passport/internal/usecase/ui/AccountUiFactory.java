package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;

/**
 * Builds a LoginUseCase. Its constructor takes the CoroutineDispatchers last, so contextProvider
 * is the fourth parameter here, not the first.
 */
public final class AccountUiFactory implements oi.e_2 {

    private final Ai.a_2 accountProvider;
    private final Ai.a_2 uiProvider;
    private final Ai.a_2 eventProvider;
    private final Ai.a_2 contextProvider;

    public AccountUiFactory(
            Ai.a_2 accountProvider,
            Ai.a_2 uiProvider,
            Ai.a_2 eventProvider,
            Ai.a_2 contextProvider) {
        this.accountProvider = accountProvider;
        this.uiProvider = uiProvider;
        this.eventProvider = eventProvider;
        this.contextProvider = contextProvider;
    }

    public static AccountUiFactory create(
            Ai.a_2 accountProvider,
            Ai.a_2 uiProvider,
            Ai.a_2 eventProvider,
            Ai.a_2 contextProvider) {
        return new AccountUiFactory(accountProvider, uiProvider, eventProvider, contextProvider);
    }

    public static LoginUseCase newInstance(
            LoginController loginController,
            ErrorMapper errorMapper,
            SuggestedLanguageUseCase suggestedLanguageUseCase,
            CoroutineDispatchers coroutineDispatchers) {
        return new LoginUseCase(loginController, errorMapper, suggestedLanguageUseCase, coroutineDispatchers);
    }

    @Override
    public LoginUseCase get() {
        // accountProvider must yield the LoginController and eventProvider the
        // SuggestedLanguageUseCase. Miswiring surfaces as ClassCastException on this call.
        return newInstance(
                (LoginController) accountProvider.get(),
                (ErrorMapper) uiProvider.get(),
                (SuggestedLanguageUseCase) eventProvider.get(),
                (CoroutineDispatchers) contextProvider.get());
    }
}
