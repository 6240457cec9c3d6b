/*
 * Builds DeleteAccountMiddleware for dependency injection: get() resolves an AccountsRetriever and
 * a RemoveAccountUseCase from the two providers, in constructor order, and newInstance passes them
 * to the DeleteAccountMiddleware constructor. Each get() call gives a fresh middleware.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase;

public final class AccountsUiMiddlewareFactory implements dagger.internal.Factory {
    private final javax.inject.Provider accountsProvider;
    /**
     * Supplies the RemoveAccountUseCase, the second constructor argument.
     */
    private final javax.inject.Provider useCaseProvider;

    public AccountsUiMiddlewareFactory(final javax.inject.Provider provider, final javax.inject.Provider provider2) {
        this.accountsProvider = provider;
        this.useCaseProvider = provider2;
    }

    @Override
    public DeleteAccountMiddleware get() {
        // The providers are raw, so these casts are not checked at compile time; a provider of the
        // wrong type fails here, not when the factory is built.
        return newInstance((com.yandex.passport.internal.core.accounts.AccountsRetriever) accountsProvider.get(), (com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase) useCaseProvider.get());
    }

    public static AccountsUiMiddlewareFactory create(final javax.inject.Provider provider,
            final javax.inject.Provider provider2) {
        return new AccountsUiMiddlewareFactory(provider, provider2);
    }

    public static DeleteAccountMiddleware newInstance(final AccountsRetriever componentProvider,
            final RemoveAccountUseCase useCase) {
        return new DeleteAccountMiddleware(componentProvider, useCase);
    }
}
