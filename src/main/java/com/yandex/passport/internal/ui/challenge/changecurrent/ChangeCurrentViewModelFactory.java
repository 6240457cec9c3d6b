/*
 * Dagger factory that assembles a SetCurrentAccountSession from six injected providers. Each get()
 * pulls one value from every provider and passes them to the static provideViewModel, which calls
 * the session constructor directly. Nothing is cached here, so every get() yields a new session,
 * while the objects inside it are whatever each provider returns at that moment.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import javax.inject.Provider;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.account.CurrentAccountResolver;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.ui.challenge.ChallengeHelper;
import com.yandex.passport.internal.usecase.LogoutAccountUseCase;

import dagger.internal.Factory;

public final class ChangeCurrentViewModelFactory implements Factory<SetCurrentAccountSession> {
    /**
     * Held as Provider rather than as resolved values, so lookup is deferred until get() and
     * repeats on every call.
     */
    private final Provider<Uid> uidProvider;
    private final Provider<PassportTheme> themeProvider;
    private final Provider<SetCurrentAccountViewModel> viewModelProvider;
    private final Provider<ChallengeHelper> challengeProvider;
    private final Provider<LogoutAccountUseCase> useCaseProvider;
    private final Provider<CurrentAccountResolver> accountProvider;

    /**
     * The providers are positional: uid, theme, view model, challenge helper, logout use case,
     * account resolver. create() and provideViewModel() keep the same order.
     */
    public ChangeCurrentViewModelFactory(Provider<Uid> provider, Provider<PassportTheme> provider2, Provider<SetCurrentAccountViewModel> provider3, Provider<ChallengeHelper> provider4, Provider<LogoutAccountUseCase> provider5, Provider<CurrentAccountResolver> provider6) {
        this.uidProvider = provider;
        this.themeProvider = provider2;
        this.viewModelProvider = provider3;
        this.challengeProvider = provider4;
        this.useCaseProvider = provider5;
        this.accountProvider = provider6;
    }

    public static ChangeCurrentViewModelFactory create(Provider<Uid> provider, Provider<PassportTheme> provider2, Provider<SetCurrentAccountViewModel> provider3, Provider<ChallengeHelper> provider4, Provider<LogoutAccountUseCase> provider5, Provider<CurrentAccountResolver> provider6) {
        return new ChangeCurrentViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Argument order mirrors the SetCurrentAccountSession constructor. All six parameter types
     * differ, so a reordered call fails to compile instead of silently mixing values. No null
     * check is made here.
     */
    public static SetCurrentAccountSession provideViewModel(Uid uid, PassportTheme passportTheme, SetCurrentAccountViewModel setCurrentAccountViewModel, ChallengeHelper challengeHelper, LogoutAccountUseCase logoutAccountUseCase, CurrentAccountResolver currentAccountResolver) {
        return new SetCurrentAccountSession(uid, passportTheme, setCurrentAccountViewModel, challengeHelper, logoutAccountUseCase, currentAccountResolver);
    }

    @Override
    public SetCurrentAccountSession get() {
        // The providers are resolved left to right at call time. Whether two sessions share a
        // ChallengeHelper or resolver depends only on how each provider is scoped.
        return provideViewModel(this.uidProvider.get(), this.themeProvider.get(), this.viewModelProvider.get(), this.challengeProvider.get(), this.useCaseProvider.get(), this.accountProvider.get());
    }
}
