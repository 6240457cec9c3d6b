/*
 * Builds AccountSortMiddleware for dependency injection: get() resolves an AccountsOrderUseCase
 * from the single provider and newInstance passes it to the AccountSortMiddleware constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.ui.AccountsOrderUseCase;

public final class UiUseCaseMiddlewareFactory implements dagger.internal.Factory {
    private final javax.inject.Provider useCaseProvider;

    public UiUseCaseMiddlewareFactory(final javax.inject.Provider provider) {
        this.useCaseProvider = provider;
    }

    @Override
    public AccountSortMiddleware get() {
        // Returns a new AccountSortMiddleware per call; the cast throws ClassCastException if the
        // provider gives another type.
        return newInstance((com.yandex.passport.internal.usecase.ui.AccountsOrderUseCase) useCaseProvider.get());
    }

    public static UiUseCaseMiddlewareFactory create(final javax.inject.Provider provider) {
        return new UiUseCaseMiddlewareFactory(provider);
    }

    public static AccountSortMiddleware newInstance(final AccountsOrderUseCase useCase) {
        return new AccountSortMiddleware(useCase);
    }
}
