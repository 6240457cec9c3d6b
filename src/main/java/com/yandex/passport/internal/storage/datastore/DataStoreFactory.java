package com.yandex.passport.internal.storage.datastore;

import O1.i_2;

import oi.e_2;

/**
 * Each get() wraps the provided i_2 in a new DataStorePreferenceStorage; nothing is cached.
 */
public final class DataStoreFactory implements e_2 {

    private final Ai.a_2 dataStoreProvider;

    public DataStoreFactory(Ai.a_2 dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static DataStoreFactory create(Ai.a_2 dataStoreProvider) {
        return new DataStoreFactory(dataStoreProvider);
    }

    public static DataStorePreferenceStorage newInstance(i_2 dataStore) {
        return new DataStorePreferenceStorage(dataStore);
    }

    @Override
    public DataStorePreferenceStorage get() {
        return newInstance((i_2) dataStoreProvider.get());
    }
}
