/*
 * Dagger factory that builds a new LinkedAccountFinder on every get() from an AccountsRetriever
 * provider and a TimeProviderImpl provider.
 */
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.common.TimeProviderImpl;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkedAccountFinderFactory implements Factory {
    private final javax.inject.Provider accountsProvider;

    /**
     * Must yield a TimeProviderImpl; the name does not match the type get() casts to.
     */
    private final javax.inject.Provider environmentProvider;

    public LinkedAccountFinderFactory(javax.inject.Provider accountsProvider, javax.inject.Provider environmentProvider) {
        this.accountsProvider = accountsProvider;
        this.environmentProvider = environmentProvider;
    }

    public static LinkedAccountFinderFactory create(javax.inject.Provider accountsProvider, javax.inject.Provider environmentProvider) {
        return new LinkedAccountFinderFactory(accountsProvider, environmentProvider);
    }

    /**
     * Lets callers build the finder directly from ready dependencies, without providers.
     */
    public static LinkedAccountFinder newInstance(AccountsRetriever accountsRetriever, TimeProviderImpl timeProviderImpl) {
        return new LinkedAccountFinder(accountsRetriever, timeProviderImpl);
    }

    @Override
    public LinkedAccountFinder get() {
        // The argument order matches the constructor, and a provider bound to another type
        // compiles but fails the cast here.
        return newInstance((AccountsRetriever) accountsProvider.get(), (TimeProviderImpl) environmentProvider.get());
    }
}
