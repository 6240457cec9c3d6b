package com.yandex.passport.internal.storage.datastore

import androidx.datastore.preferences.core.Preferences

/**
 * Reads and writes the library's preferences data store.
 */
internal interface DataStoreOperations {

    /** The value stored under the request's key, or its default when the key is unset. */
    suspend fun <T> update(request: PreferenceRequest<T>): T?

    suspend fun <T> write(key: Preferences.Key<T>, value: T)

    /** Removes the key. */
    suspend fun <T> read(key: Preferences.Key<T>)
}
