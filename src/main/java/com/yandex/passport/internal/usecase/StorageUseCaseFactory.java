/*
 * Supplies ResetAccountFlagsUseCase objects. get() builds each one from the dispatchers and
 * PreferenceStorage that its two providers return.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.storage.PreferenceStorage;

import dagger.internal.Factory;

public final class StorageUseCaseFactory implements Factory {

    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider storageProvider;

    /**
     * Stores the dispatchers provider, then the storage provider, without checks. A null provider
     * fails only when get() calls it.
     */
    public StorageUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.coroutineProvider = provider;
        this.storageProvider = provider2;
    }

    public static StorageUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new StorageUseCaseFactory(provider, provider2);
    }

    public static ResetAccountFlagsUseCase newInstance(CoroutineDispatchers coroutineDispatchers, PreferenceStorage preferenceStorage) {
        return new ResetAccountFlagsUseCase(coroutineDispatchers, preferenceStorage);
    }

    @Override
    public ResetAccountFlagsUseCase get() {
        // Returns a new use case per call. A provider that returns another type throws
        // ClassCastException.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (PreferenceStorage) storageProvider.get());
    }
}
