/*
 * Dagger factory for MasterTokenEncrypter: create() keeps a Context provider and a
 * PreferenceStorage provider, and get() resolves both and passes them, context first, to the
 * constructor. Each value is cast inside get(), so a wrong binding fails only when an encrypter is
 * requested.
 */
package com.yandex.passport.internal.core.accounts;

/** Builds the MasterTokenEncrypter. Each get() builds a new one. */
public final class MasterTokenEncrypter_Factory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider preferenceStorageProvider;

    private MasterTokenEncrypter_Factory(javax.inject.Provider contextProvider, javax.inject.Provider preferenceStorageProvider) {
        this.contextProvider = contextProvider;
        this.preferenceStorageProvider = preferenceStorageProvider;
    }

    public static MasterTokenEncrypter_Factory create(javax.inject.Provider contextProvider, javax.inject.Provider preferenceStorageProvider) {
        return new MasterTokenEncrypter_Factory(contextProvider, preferenceStorageProvider);
    }

    @Override
    public MasterTokenEncrypter get() {
        return new MasterTokenEncrypter(
                (android.content.Context) contextProvider.get(),
                (com.yandex.passport.internal.storage.PreferenceStorage) preferenceStorageProvider.get());
    }
}
