package com.yandex.passport.internal.core.sync;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.AccountsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SyncAdapter on each get() from a Context and an AccountsStorage, each taken from
 * its provider at call time.
 */
public final class SyncAdapterFactory implements e_2 {
    private final a_2 contextProvider;

    private final a_2 accountsStorageProvider;

    public SyncAdapterFactory(a_2 contextProvider, a_2 accountsStorageProvider) {
        this.contextProvider = contextProvider;
        this.accountsStorageProvider = accountsStorageProvider;
    }

    public static SyncAdapterFactory create(a_2 contextProvider, a_2 accountsStorageProvider) {
        return new SyncAdapterFactory(contextProvider, accountsStorageProvider);
    }

    public static SyncAdapter newInstance(Context context, AccountsStorage accountsStorage) {
        return new SyncAdapter(context, accountsStorage);
    }

    @Override
    public SyncAdapter get() {
        // Both casts must match what the providers yield, or get() throws ClassCastException.
        return newInstance((Context) contextProvider.get(), (AccountsStorage) accountsStorageProvider.get());
    }
}
