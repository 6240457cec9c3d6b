/*
 * Dagger factory that builds a MasterTokenDroppingInteractor on every get(). It uses a database
 * helper, an accounts retriever and a ClientTokenDroppingInteractor, each taken from a raw
 * provider and cast.
 */
package com.yandex.passport.internal.core.tokens;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.database.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenStorageFactory implements Factory {
    private final javax.inject.Provider databaseProvider;

    /**
     * Must yield an AccountsRetriever.
     */
    private final javax.inject.Provider accountsComponentProvider;

    /**
     * Must yield a ClientTokenDroppingInteractor, the type TokenManagerFactory's get() returns, so
     * that factory can back this provider.
     */
    private final javax.inject.Provider tokenManagerProvider;

    public TokenStorageFactory(javax.inject.Provider databaseProvider, javax.inject.Provider accountsComponentProvider, javax.inject.Provider tokenManagerProvider) {
        this.databaseProvider = databaseProvider;
        this.accountsComponentProvider = accountsComponentProvider;
        this.tokenManagerProvider = tokenManagerProvider;
    }

    public static TokenStorageFactory create(javax.inject.Provider databaseProvider, javax.inject.Provider accountsComponentProvider, javax.inject.Provider tokenManagerProvider) {
        return new TokenStorageFactory(databaseProvider, accountsComponentProvider, tokenManagerProvider);
    }

    /**
     * Builds the interactor directly from its three dependencies, bypassing the providers.
     */
    public static MasterTokenDroppingInteractor newInstance(DatabaseHelper databaseHelper, AccountsRetriever accountsRetriever, ClientTokenDroppingInteractor clientTokenDroppingInteractor) {
        return new MasterTokenDroppingInteractor(databaseHelper, accountsRetriever, clientTokenDroppingInteractor);
    }

    @Override
    public MasterTokenDroppingInteractor get() {
        // The casts follow the newInstance parameter order; a mismatched binding compiles but
        // throws ClassCastException here.
        return newInstance((DatabaseHelper) databaseProvider.get(), (AccountsRetriever) accountsComponentProvider.get(), (ClientTokenDroppingInteractor) tokenManagerProvider.get());
    }
}
