/*
 * Wires a LogoutModel from eight Dagger providers. The graph keeps one factory and calls get()
 * whenever a session is asked for. Each call passes the providers' current values, in the model's
 * constructor order, through newInstance.
 */
package com.yandex.passport.internal.ui.challenge.logout;

import javax.inject.Provider;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.ui.challenge.ChallengeHelper;
import com.yandex.passport.internal.usecase.FindMasterAccountUseCase;
import com.yandex.passport.internal.usecase.RemoveAccountUseCase;

import dagger.internal.Factory;

/**
 * Builds a LogoutModel. Every get() resolves all eight providers and constructs a new model;
 * nothing is cached here.
 */
public final class LogoutModelFactory implements Factory<LogoutModel> {
    /**
     * Each provider is held unresolved and the constructor calls none of them, so a value is
     * fetched only when get() runs.
     */
    private final Provider<Uid> uidProvider;
    private final Provider<PassportTheme> themeProvider;
    private final Provider<LogoutViewModel> viewModelProvider;
    private final Provider<ChallengeHelper> challengeHelperProvider;
    private final Provider<RemoveAccountUseCase> logoutUseCaseProvider;
    private final Provider<LogoutBehaviour> behaviourProvider;
    private final Provider<FindMasterAccountUseCase> findMasterAccountUseCaseProvider;
    /**
     * Named in full because the imported RemoveAccountUseCase is the one in the usecase package.
     * This is the ui one, which LogoutModel takes as its delete use case.
     */
    private final Provider<com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase> deleteAccountUseCaseProvider;

    public LogoutModelFactory(Provider<Uid> uidProvider, Provider<PassportTheme> themeProvider, Provider<LogoutViewModel> viewModelProvider, Provider<ChallengeHelper> challengeHelperProvider, Provider<RemoveAccountUseCase> logoutUseCaseProvider, Provider<LogoutBehaviour> behaviourProvider, Provider<FindMasterAccountUseCase> findMasterAccountUseCaseProvider, Provider<com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase> deleteAccountUseCaseProvider) {
        this.uidProvider = uidProvider;
        this.themeProvider = themeProvider;
        this.viewModelProvider = viewModelProvider;
        this.challengeHelperProvider = challengeHelperProvider;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
        this.behaviourProvider = behaviourProvider;
        this.findMasterAccountUseCaseProvider = findMasterAccountUseCaseProvider;
        this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
    }

    @Override
    public LogoutModel get() {
        // Each of the eight arguments has a distinct type, so swapping two providers fails to
        // compile rather than wiring the wrong one.
        return newInstance(uidProvider.get(), themeProvider.get(), viewModelProvider.get(), challengeHelperProvider.get(), logoutUseCaseProvider.get(), behaviourProvider.get(), findMasterAccountUseCaseProvider.get(), deleteAccountUseCaseProvider.get());
    }

    /**
     * Static form of the constructor, taking the same eight providers in the same order.
     */
    public static LogoutModelFactory create(Provider<Uid> uidProvider, Provider<PassportTheme> themeProvider, Provider<LogoutViewModel> viewModelProvider, Provider<ChallengeHelper> challengeHelperProvider, Provider<RemoveAccountUseCase> logoutUseCaseProvider, Provider<LogoutBehaviour> behaviourProvider, Provider<FindMasterAccountUseCase> findMasterAccountUseCaseProvider, Provider<com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase> deleteAccountUseCaseProvider) {
        return new LogoutModelFactory(uidProvider, themeProvider, viewModelProvider, challengeHelperProvider, logoutUseCaseProvider, behaviourProvider, findMasterAccountUseCaseProvider, deleteAccountUseCaseProvider);
    }

    /**
     * Builds the model from values already resolved, with no providers involved, so a caller
     * holding the eight values can skip the factory.
     */
    public static LogoutModel newInstance(Uid uid, PassportTheme theme, LogoutViewModel viewModel, ChallengeHelper challengeHelper, RemoveAccountUseCase logoutUseCase, LogoutBehaviour behaviour, FindMasterAccountUseCase findMasterAccountUseCase, com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase deleteAccountUseCase) {
        return new LogoutModel(uid, theme, viewModel, challengeHelper, logoutUseCase, behaviour, findMasterAccountUseCase, deleteAccountUseCase);
    }
}
