/*
 * Dagger factory that builds a new SyncAdapter on every get() from a Context provider and an
 * AccountsStorage provider, via the static newInstance.
 */
package com.yandex.passport.internal.core.sync;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.AccountsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncAdapterFactory implements Factory {
    private final javax.inject.Provider contextProvider;

    private final javax.inject.Provider accountsStorageProvider;

    public SyncAdapterFactory(javax.inject.Provider contextProvider, javax.inject.Provider accountsStorageProvider) {
        this.contextProvider = contextProvider;
        this.accountsStorageProvider = accountsStorageProvider;
    }

    public static SyncAdapterFactory create(javax.inject.Provider contextProvider, javax.inject.Provider accountsStorageProvider) {
        return new SyncAdapterFactory(contextProvider, accountsStorageProvider);
    }

    /**
     * Direct construction path, also usable without Dagger.
     */
    public static SyncAdapter newInstance(Context context, AccountsStorage accountsStorage) {
        return new SyncAdapter(context, accountsStorage);
    }

    @Override
    public SyncAdapter get() {
        // Both providers are raw, so their values are checked only by these casts. A wrongly bound
        // provider compiles and then throws ClassCastException here.
        return newInstance((Context) contextProvider.get(), (AccountsStorage) accountsStorageProvider.get());
    }
}
