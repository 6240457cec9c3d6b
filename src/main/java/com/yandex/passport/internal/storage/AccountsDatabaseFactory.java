/*
 * Dagger factory that builds a new PreferenceStorage from the context provider on each get().
 * newInstance builds one from a given Context.
 */
package com.yandex.passport.internal.storage;

import android.content.Context;

import dagger.internal.Factory;

public final class AccountsDatabaseFactory implements Factory {

    /**
     * Read only in get(), where its value is cast to Context.
     */
    private final javax.inject.Provider contextProvider;

    public AccountsDatabaseFactory(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AccountsDatabaseFactory create(javax.inject.Provider contextProvider) {
        return new AccountsDatabaseFactory(contextProvider);
    }

    public static PreferenceStorage newInstance(Context context) {
        return new PreferenceStorage(context);
    }

    @Override
    public PreferenceStorage get() {
        return newInstance((Context) contextProvider.get());
    }
}
