/*
 * Wraps a Preferences DataStore: update returns the stored value for a request's key, or the
 * request's default when the key is absent, while write stores a value and read deletes the key,
 * each inside one edit call.
 */
package com.yandex.passport.internal.storage.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal class DataStorePreferenceStorage(private val dataStore: DataStore<Preferences>) : DataStoreOperations {

    private val data: Flow<Preferences> = dataStore.data

    /**
     * first() takes one current snapshot of the data instead of observing later changes.
     */
    override suspend fun <T> update(request: PreferenceRequest<T>): T? =
        data.first()[request.key] ?: request.defaultValue

    override suspend fun <T> write(key: Preferences.Key<T>, value: T) {
        dataStore.edit {
            it[key] = value
        }
    }

    override suspend fun <T> read(key: Preferences.Key<T>) {
        dataStore.edit {
            it.remove(key)
        }
    }
}
