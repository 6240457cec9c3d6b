/*
 * Dagger factory that wraps the DataStore from its provider in a new DataStorePreferenceStorage on
 * each get().
 */
package com.yandex.passport.internal.storage.datastore;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;

public final class DataStoreFactory implements Factory {

    private final javax.inject.Provider dataStoreProvider;

    public DataStoreFactory(javax.inject.Provider dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static DataStoreFactory create(javax.inject.Provider dataStoreProvider) {
        return new DataStoreFactory(dataStoreProvider);
    }

    /**
     * DataStore is used as a raw type here, so this factory does not check the store's element
     * type.
     */
    public static DataStorePreferenceStorage newInstance(DataStore dataStore) {
        return new DataStorePreferenceStorage(dataStore);
    }

    @Override
    public DataStorePreferenceStorage get() {
        return newInstance((DataStore) dataStoreProvider.get());
    }
}
