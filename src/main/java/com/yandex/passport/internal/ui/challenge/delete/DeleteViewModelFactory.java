/*
 * Dagger factory that assembles a DeleteViewModel from thirteen providers. They cover the uid and
 * theme, the DeleteForeverViewModel, the ChallengeHelper, a challenge-needed flag,
 * AccountsRetriever, DisablePhonishUseCase, DeleteForeverWebViewFactory, RemoveAccountUseCase,
 * CurrentAccountStorage, the experiment flag resolver, the auth session use case and the UI
 * language. get() resolves every provider on each call and passes the values positionally to
 * provideViewModel, which constructs a new DeleteViewModel. The flag is the only value unboxed on
 * the way.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import javax.inject.Provider;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.ui.challenge.ChallengeHelper;
import com.yandex.passport.internal.usecase.AuthSessionUseCase;
import com.yandex.passport.internal.usecase.ui.DisablePhonishUseCase;
import com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase;

import dagger.internal.Factory;

public final class DeleteViewModelFactory implements Factory<DeleteViewModel> {
    private final Provider<Uid> uidProvider;
    private final Provider<PassportTheme> themeProvider;
    private final Provider<DeleteForeverViewModel> viewModelProvider;
    private final Provider<ChallengeHelper> challengeProvider;
    /**
     * Boxed because Provider type arguments must be reference types. get() unboxes it for
     * provideViewModel's boolean parameter z.
     */
    private final Provider<Boolean> isChallengeNeededProvider;
    private final Provider<AccountsRetriever> accountsProvider;
    /**
     * primaryUseCaseProvider holds DisablePhonishUseCase and secondaryUseCaseProvider holds
     * RemoveAccountUseCase. They sit at constructor positions seven and nine, with the
     * DeleteForeverWebViewFactory provider at eight between them.
     */
    private final Provider<DisablePhonishUseCase> primaryUseCaseProvider;
    private final Provider<DeleteForeverWebViewFactory> dependenciesProvider;
    private final Provider<RemoveAccountUseCase> secondaryUseCaseProvider;
    private final Provider<CurrentAccountStorage> accountProvider;
    private final Provider<ExperimentFlagResolver> flagsProvider;
    private final Provider<AuthSessionUseCase> useCaseProvider;
    private final Provider<UiLanguageProvider> langProvider;

    /**
     * Parameters map one-to-one onto the fields in declaration order. The same thirteen positions
     * are reused by create() and by provideViewModel's argument list.
     */
    public DeleteViewModelFactory(Provider<Uid> provider, Provider<PassportTheme> provider2, Provider<DeleteForeverViewModel> provider3, Provider<ChallengeHelper> provider4, Provider<Boolean> provider5, Provider<AccountsRetriever> provider6, Provider<DisablePhonishUseCase> provider7, Provider<DeleteForeverWebViewFactory> provider8, Provider<RemoveAccountUseCase> provider9, Provider<CurrentAccountStorage> provider10, Provider<ExperimentFlagResolver> provider11, Provider<AuthSessionUseCase> provider12, Provider<UiLanguageProvider> provider13) {
        this.uidProvider = provider;
        this.themeProvider = provider2;
        this.viewModelProvider = provider3;
        this.challengeProvider = provider4;
        this.isChallengeNeededProvider = provider5;
        this.accountsProvider = provider6;
        this.primaryUseCaseProvider = provider7;
        this.dependenciesProvider = provider8;
        this.secondaryUseCaseProvider = provider9;
        this.accountProvider = provider10;
        this.flagsProvider = provider11;
        this.useCaseProvider = provider12;
        this.langProvider = provider13;
    }

    public static DeleteViewModelFactory create(Provider<Uid> provider, Provider<PassportTheme> provider2, Provider<DeleteForeverViewModel> provider3, Provider<ChallengeHelper> provider4, Provider<Boolean> provider5, Provider<AccountsRetriever> provider6, Provider<DisablePhonishUseCase> provider7, Provider<DeleteForeverWebViewFactory> provider8, Provider<RemoveAccountUseCase> provider9, Provider<CurrentAccountStorage> provider10, Provider<ExperimentFlagResolver> provider11, Provider<AuthSessionUseCase> provider12, Provider<UiLanguageProvider> provider13) {
        return new DeleteViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    /**
     * Argument order mirrors the DeleteViewModel constructor. The thirteen types are all distinct,
     * so a misordered call does not compile. Only z arrives as a primitive, so it can never be
     * null here.
     */
    public static DeleteViewModel provideViewModel(Uid uid, PassportTheme passportTheme, DeleteForeverViewModel deleteForeverViewModel, ChallengeHelper challengeComponent, boolean z, AccountsRetriever accountsRetriever, DisablePhonishUseCase disablePhonishUseCase, DeleteForeverWebViewFactory deleteForeverWebViewFactory, RemoveAccountUseCase removeAccountUseCase, CurrentAccountStorage currentAccountStorage, ExperimentFlagResolver experimentFlagResolver, AuthSessionUseCase authSessionUseCase, UiLanguageProvider uiLanguageProvider) {
        return new DeleteViewModel(uid, passportTheme, deleteForeverViewModel, challengeComponent, z, accountsRetriever, disablePhonishUseCase, deleteForeverWebViewFactory, removeAccountUseCase, currentAccountStorage, experimentFlagResolver, authSessionUseCase, uiLanguageProvider);
    }

    @Override
    public DeleteViewModel get() {
        // booleanValue() throws NullPointerException if the flag provider returns null, so that
        // provider must yield a non-null Boolean. Every other value passes through without a null
        // check, and all thirteen lookups repeat on each call.
        return provideViewModel(this.uidProvider.get(), this.themeProvider.get(), this.viewModelProvider.get(), this.challengeProvider.get(), this.isChallengeNeededProvider.get().booleanValue(), this.accountsProvider.get(), this.primaryUseCaseProvider.get(), this.dependenciesProvider.get(), this.secondaryUseCaseProvider.get(), this.accountProvider.get(), this.flagsProvider.get(), this.useCaseProvider.get(), this.langProvider.get());
    }
}
