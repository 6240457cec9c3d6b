/*
 * Builds GetClientTokenActor instances for dependency injection from four providers. The
 * constructor stores them in position order, get() resolves all four and casts each to the use
 * case or resolver type the actor needs, and newInstance forwards them unchanged to the
 * GetClientTokenActor constructor. create does the same as calling the constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.usecase.GetClientTokenUseCase;
import com.yandex.passport.internal.usecase.ui.AuthorizeByMemberTokenUseCase;
import com.yandex.passport.internal.usecase.ui.FindPrimaryAccountUseCase;

public final class AuthFlowMiddlewareFactory implements dagger.internal.Factory {
    /**
     * Positional mapping: loaderProvider supplies the GetClientTokenUseCase, useCaseProvider the
     * FindPrimaryAccountUseCase, challengeProvider the AuthorizeByMemberTokenUseCase and
     * flagsProvider the ExperimentFlagResolver.
     */
    private final javax.inject.Provider loaderProvider;
    private final javax.inject.Provider useCaseProvider;
    private final javax.inject.Provider challengeProvider;
    private final javax.inject.Provider flagsProvider;

    public AuthFlowMiddlewareFactory(final javax.inject.Provider provider, final javax.inject.Provider provider2,
            final javax.inject.Provider provider3, final javax.inject.Provider provider4) {
        this.loaderProvider = provider;
        this.useCaseProvider = provider2;
        this.challengeProvider = provider3;
        this.flagsProvider = provider4;
    }

    @Override
    public GetClientTokenActor get() {
        // The providers are read on every call, so the actor is never cached here; any scoping of
        // the four dependencies is up to the providers themselves.
        return newInstance((com.yandex.passport.internal.usecase.GetClientTokenUseCase) loaderProvider.get(), (com.yandex.passport.internal.usecase.ui.FindPrimaryAccountUseCase) useCaseProvider.get(), (com.yandex.passport.internal.usecase.ui.AuthorizeByMemberTokenUseCase) challengeProvider.get(), (com.yandex.passport.internal.flags.ExperimentFlagResolver) flagsProvider.get());
    }

    public static AuthFlowMiddlewareFactory create(final javax.inject.Provider provider,
            final javax.inject.Provider provider2, final javax.inject.Provider provider3,
            final javax.inject.Provider provider4) {
        return new AuthFlowMiddlewareFactory(provider, provider2, provider3, provider4);
    }

    public static GetClientTokenActor newInstance(final GetClientTokenUseCase getClientTokenUseCase,
            final FindPrimaryAccountUseCase findPrimaryAccountUseCase,
            final AuthorizeByMemberTokenUseCase authorizeByMemberTokenUseCase,
            final ExperimentFlagResolver experimentFlagResolver) {
        return new GetClientTokenActor(getClientTokenUseCase, findPrimaryAccountUseCase, authorizeByMemberTokenUseCase, experimentFlagResolver);
    }
}
