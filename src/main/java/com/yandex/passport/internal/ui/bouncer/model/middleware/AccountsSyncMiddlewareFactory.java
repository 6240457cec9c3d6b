/*
 * Builds AccountsSyncMiddleware for dependency injection from two providers kept in constructor
 * order: get() resolves an AccountsRetriever and a MemberAccountRepository and hands them to
 * newInstance, which calls the AccountsSyncMiddleware constructor. create and the public
 * constructor produce the same factory.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.MemberAccountRepository;

public final class AccountsSyncMiddlewareFactory implements dagger.internal.Factory {
    private final javax.inject.Provider accountsProvider;
    private final javax.inject.Provider sessionProvider;

    public AccountsSyncMiddlewareFactory(final javax.inject.Provider provider, final javax.inject.Provider provider2) {
        this.accountsProvider = provider;
        this.sessionProvider = provider2;
    }

    @Override
    public AccountsSyncMiddleware get() {
        // Both providers are resolved on each call and cast in the order the constructor expects;
        // a provider that supplies another type makes its cast throw ClassCastException.
        return newInstance((com.yandex.passport.internal.core.accounts.AccountsRetriever) accountsProvider.get(), (com.yandex.passport.internal.core.accounts.MemberAccountRepository) sessionProvider.get());
    }

    public static AccountsSyncMiddlewareFactory create(final javax.inject.Provider provider,
            final javax.inject.Provider provider2) {
        return new AccountsSyncMiddlewareFactory(provider, provider2);
    }

    public static AccountsSyncMiddleware newInstance(final AccountsRetriever accountsRetriever,
            final MemberAccountRepository memberAccountRepository) {
        return new AccountsSyncMiddleware(accountsRetriever, memberAccountRepository);
    }
}
