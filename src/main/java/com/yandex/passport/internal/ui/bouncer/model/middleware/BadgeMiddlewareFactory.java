/*
 * Builds AccountsMiddleware instances for dependency injection from six providers. The constructor
 * keeps them in position order; get() resolves each one, casts it to the account-loading,
 * child-uid, badge, filtering or flag type the middleware takes, and passes the six values to
 * newInstance, which calls the AccountsMiddleware constructor in the same order. Creating the
 * factory resolves nothing; all lookups happen in get().
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.badges.AssignedBadgesUseCase;
import com.yandex.passport.internal.badges.FetchBadgesUseCase;
import com.yandex.passport.internal.flags.ExperimentFlagResolver;
import com.yandex.passport.internal.usecase.FilterAccountsUseCase;
import com.yandex.passport.internal.usecase.LoadFilteredAccountsUseCase;
import com.yandex.passport.internal.usecase.ui.GetChildUidsUseCase;

public final class BadgeMiddlewareFactory implements dagger.internal.Factory {
    /**
     * Positional mapping: useCaseProvider gives LoadFilteredAccountsUseCase, viewProvider
     * GetChildUidsUseCase, badgeProvider FetchBadgesUseCase, badgeStyleProvider
     * AssignedBadgesUseCase, useCaseFactoryProvider FilterAccountsUseCase, and flagsProvider
     * ExperimentFlagResolver.
     */
    private final javax.inject.Provider useCaseProvider;
    private final javax.inject.Provider viewProvider;
    private final javax.inject.Provider badgeProvider;
    private final javax.inject.Provider badgeStyleProvider;
    private final javax.inject.Provider useCaseFactoryProvider;
    private final javax.inject.Provider flagsProvider;

    /**
     * Argument order matters: provider through provider6 must supply the six types in the order
     * listed above, because get() casts by position.
     */
    public BadgeMiddlewareFactory(final javax.inject.Provider provider, final javax.inject.Provider provider2,
            final javax.inject.Provider provider3, final javax.inject.Provider provider4, final javax.inject.Provider provider5,
            final javax.inject.Provider provider6) {
        this.useCaseProvider = provider;
        this.viewProvider = provider2;
        this.badgeProvider = provider3;
        this.badgeStyleProvider = provider4;
        this.useCaseFactoryProvider = provider5;
        this.flagsProvider = provider6;
    }

    @Override
    public AccountsMiddleware get() {
        // Resolves the six providers left to right in argument order; a provider of the wrong type
        // throws ClassCastException before the middleware is built.
        return newInstance((com.yandex.passport.internal.usecase.LoadFilteredAccountsUseCase) useCaseProvider.get(), (com.yandex.passport.internal.usecase.ui.GetChildUidsUseCase) viewProvider.get(), (com.yandex.passport.internal.badges.FetchBadgesUseCase) badgeProvider.get(), (com.yandex.passport.internal.badges.AssignedBadgesUseCase) badgeStyleProvider.get(), (com.yandex.passport.internal.usecase.FilterAccountsUseCase) useCaseFactoryProvider.get(), (com.yandex.passport.internal.flags.ExperimentFlagResolver) flagsProvider.get());
    }

    public static BadgeMiddlewareFactory create(final javax.inject.Provider provider,
            final javax.inject.Provider provider2, final javax.inject.Provider provider3,
            final javax.inject.Provider provider4, final javax.inject.Provider provider5,
            final javax.inject.Provider provider6) {
        return new BadgeMiddlewareFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static AccountsMiddleware newInstance(final LoadFilteredAccountsUseCase loadFilteredAccountsUseCase,
            final GetChildUidsUseCase getChildUidsUseCase, final FetchBadgesUseCase fetchBadgesUseCase,
            final AssignedBadgesUseCase assignedBadgesUseCase,
            final FilterAccountsUseCase filterAccountsUseCase,
            final ExperimentFlagResolver experimentFlagResolver) {
        return new AccountsMiddleware(loadFilteredAccountsUseCase, getChildUidsUseCase, fetchBadgesUseCase, assignedBadgesUseCase, filterAccountsUseCase, experimentFlagResolver);
    }
}
