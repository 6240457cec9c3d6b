/*
 * Dagger factory that assembles an AccountLinker from three raw providers. create() only stores
 * them, and each get() pulls one value from each provider, casts it and passes it through
 * newInstance, so every call builds a new linker.
 */
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountLinkerFactory implements Factory {
    /**
     * Raw providers return Object, so the required types are enforced only by the casts in get().
     */
    private final javax.inject.Provider accountsProvider;

    private final javax.inject.Provider accountHandlerProvider;

    private final javax.inject.Provider networkClientProvider;

    public AccountLinkerFactory(javax.inject.Provider accountsProvider, javax.inject.Provider accountHandlerProvider, javax.inject.Provider networkClientProvider) {
        this.accountsProvider = accountsProvider;
        this.accountHandlerProvider = accountHandlerProvider;
        this.networkClientProvider = networkClientProvider;
    }

    /**
     * Same as the constructor; the providers are not called until get().
     */
    public static AccountLinkerFactory create(javax.inject.Provider accountsProvider, javax.inject.Provider accountHandlerProvider, javax.inject.Provider networkClientProvider) {
        return new AccountLinkerFactory(accountsProvider, accountHandlerProvider, networkClientProvider);
    }

    /**
     * Builds the linker from ready dependencies, skipping the providers and their casts.
     */
    public static AccountLinker newInstance(AccountsRetriever accountsRetriever, AccountsUpdater accountsUpdater, EnvironmentClientRegistry environmentClientRegistry) {
        return new AccountLinker(accountsRetriever, accountsUpdater, environmentClientRegistry);
    }

    @Override
    public AccountLinker get() {
        // Providers must match the constructor order: retriever, updater, client registry. All are
        // Provider, so a swap still compiles but fails the casts here.
        return newInstance((AccountsRetriever) accountsProvider.get(), (AccountsUpdater) accountHandlerProvider.get(), (EnvironmentClientRegistry) networkClientProvider.get());
    }
}
