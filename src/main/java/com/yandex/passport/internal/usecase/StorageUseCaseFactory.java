package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.storage.PreferenceStorage;

import oi.e_2;

public final class StorageUseCaseFactory implements e_2 {

    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 storageProvider;

    public StorageUseCaseFactory(Ai.a_2 provider, Ai.a_2 provider2) {
        this.coroutineProvider = provider;
        this.storageProvider = provider2;
    }

    public static StorageUseCaseFactory create(Ai.a_2 provider, Ai.a_2 provider2) {
        return new StorageUseCaseFactory(provider, provider2);
    }

    public static ResetAccountFlagsUseCase newInstance(CoroutineDispatchers coroutineDispatchers, PreferenceStorage preferenceStorage) {
        return new ResetAccountFlagsUseCase(coroutineDispatchers, preferenceStorage);
    }

    @Override
    public ResetAccountFlagsUseCase get() {
        // Each call makes a new ResetAccountFlagsUseCase from the current dispatchers and
        // PreferenceStorage. A provider of the wrong type throws ClassCastException here.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (PreferenceStorage) storageProvider.get());
    }
}
