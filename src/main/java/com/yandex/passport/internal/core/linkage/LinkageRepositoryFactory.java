package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.internal.core.accounts.AccountsUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LinkageUpdater on each get(); accountsProvider must yield an AccountsUpdater,
 * not a retriever, or the cast fails.
 */
public final class LinkageRepositoryFactory implements Factory {
    private final javax.inject.Provider accountsProvider;

    public LinkageRepositoryFactory(javax.inject.Provider accountsProvider) {
        this.accountsProvider = accountsProvider;
    }

    public static LinkageRepositoryFactory create(javax.inject.Provider accountsProvider) {
        return new LinkageRepositoryFactory(accountsProvider);
    }

    public static LinkageUpdater newInstance(AccountsUpdater accountsUpdater) {
        return new LinkageUpdater(accountsUpdater);
    }

    @Override
    public LinkageUpdater get() {
        return newInstance((AccountsUpdater) accountsProvider.get());
    }
}
