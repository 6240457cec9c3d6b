/*
 * Supplies CurrentAccountStorage to the Dagger graph from one PreferenceStorage provider, which
 * get() queries on every call.
 */
package com.yandex.passport.internal.account;

/** Builds the CurrentAccountStorage. Each get() builds a new one. */
public final class CurrentAccountStorageFactory implements dagger.internal.Factory {
    private final javax.inject.Provider preferenceStorageProvider;

    private CurrentAccountStorageFactory(javax.inject.Provider preferenceStorageProvider) {
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    public static CurrentAccountStorageFactory create(javax.inject.Provider preferenceStorageProvider) {
        return new CurrentAccountStorageFactory(preferenceStorageProvider);
    }

    @Override
    public CurrentAccountStorage get() {
        // The raw provider's value is cast to PreferenceStorage; any other type fails here with
        // ClassCastException.
        return new CurrentAccountStorage(
                (com.yandex.passport.internal.storage.PreferenceStorage) preferenceStorageProvider.get());
    }
}
