/*
 * Hands out ChallengeHelper instances through Dagger's Factory from six typed providers, so no
 * casts are needed. On each call, get() asks every provider for its value, and newInstance
 * forwards the values in constructor order. Each ChallengeHelper keeps its challenge pages in a
 * map of its own. Pages remembered by requestWebCase are therefore seen only by holders of the
 * same helper instance, and clearState on one helper does not touch another helper's pages.
 */
package com.yandex.passport.internal.ui.challenge;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.report.reporters.AccountStateReporter;
import com.yandex.passport.internal.usecase.AuthSessionUseCase;
import com.yandex.passport.internal.usecase.ChallengeUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the process-wide challenge helper from the parts in the order the graph hands them.
 */
public final class ChallengeHelperFactory implements Factory<ChallengeHelper> {
    /**
     * This value reaches the ChallengeHelper constructor but is neither kept nor read there; the
     * same holds for the flag resolver below.
     */
    private final Provider<FrontendUrls> baseUrlDispatcherProvider;
    private final Provider<ChallengeUseCase> challengeUseCaseProvider;
    private final Provider<AuthSessionUseCase> authSessionUseCaseProvider;
    private final Provider<UiLanguageProvider> uiLanguageProviderProvider;
    private final Provider<ExperimentFlagResolver> flagRepositoryProvider;
    private final Provider<AccountStateReporter> reporterProvider;

    public ChallengeHelperFactory(Provider<FrontendUrls> baseUrlDispatcherProvider, Provider<ChallengeUseCase> challengeUseCaseProvider, Provider<AuthSessionUseCase> authSessionUseCaseProvider, Provider<UiLanguageProvider> uiLanguageProviderProvider, Provider<ExperimentFlagResolver> flagRepositoryProvider, Provider<AccountStateReporter> reporterProvider) {
        this.baseUrlDispatcherProvider = baseUrlDispatcherProvider;
        this.challengeUseCaseProvider = challengeUseCaseProvider;
        this.authSessionUseCaseProvider = authSessionUseCaseProvider;
        this.uiLanguageProviderProvider = uiLanguageProviderProvider;
        this.flagRepositoryProvider = flagRepositoryProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public ChallengeHelper get() {
        // Every provider is invoked here, including the two whose values ChallengeHelper never
        // reads, so their lookups happen on each get().
        return newInstance(baseUrlDispatcherProvider.get(), challengeUseCaseProvider.get(), authSessionUseCaseProvider.get(), uiLanguageProviderProvider.get(), flagRepositoryProvider.get(), reporterProvider.get());
    }

    public static ChallengeHelperFactory create(Provider<FrontendUrls> baseUrlDispatcherProvider, Provider<ChallengeUseCase> challengeUseCaseProvider, Provider<AuthSessionUseCase> authSessionUseCaseProvider, Provider<UiLanguageProvider> uiLanguageProviderProvider, Provider<ExperimentFlagResolver> flagRepositoryProvider, Provider<AccountStateReporter> reporterProvider) {
        return new ChallengeHelperFactory(baseUrlDispatcherProvider, challengeUseCaseProvider, authSessionUseCaseProvider, uiLanguageProviderProvider, flagRepositoryProvider, reporterProvider);
    }

    /**
     * Order matters here. ChallengeHelper takes the frontend urls, challenge use case, auth
     * session use case, language provider, flag resolver and reporter by position. The auth
     * session use case lands in the parameter that ChallengeHelper calls
     * getAuthorizationUrlUseCase.
     */
    public static ChallengeHelper newInstance(FrontendUrls baseUrlDispatcher, ChallengeUseCase challengeUseCase, AuthSessionUseCase authSessionUseCase, UiLanguageProvider uiLanguageProvider, ExperimentFlagResolver flagRepository, AccountStateReporter reporter) {
        return new ChallengeHelper(baseUrlDispatcher, challengeUseCase, authSessionUseCase, uiLanguageProvider, flagRepository, reporter);
    }
}
