package com.yandex.passport.internal.util.storage

import com.yandex.passport.common.util.AppContext
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Backs a property with a [PersistableMap] in the application's no-backup files, in a file named
 * [fileName] or, without one, after the property. Before the library has its context the map lives
 * in memory only.
 */
class PersistableMapDelegate<K, V>(
    private val serialize: (Map<K, V>) -> ByteArray,
    private val deserialize: (ByteArray) -> Map<K, V>,
    private val fileName: String? = null,
) : ReadOnlyProperty<Any?, PersistableMap<K, V>> {

    private var map: PersistableMap<K, V>? = null
    private var fileBacked = false

    @Synchronized
    override fun getValue(thisRef: Any?, property: KProperty<*>): PersistableMap<K, V> {
        val cached = map
        if (cached != null && fileBacked) return cached
        val file = storageFile(fileName ?: property.name)
        if (cached != null && file == null) return cached
        return PersistableMap(file, serialize, deserialize).also {
            map = it
            fileBacked = file != null
        }
    }

    private fun storageFile(name: String): File? = try {
        File(AppContext.get().noBackupFilesDir, "passport_$name")
    } catch (e: IllegalStateException) {
        null
    }
}
