package com.yandex.passport.internal.util.storage

import java.io.File

/**
 * A map kept in a file: read from it on first use, written back whole after each change. A file
 * that is missing or cannot be read counts as an empty map.
 */
class PersistableMap<K, V> internal constructor(
    private val file: File?,
    private val serialize: (Map<K, V>) -> ByteArray,
    private val deserialize: (ByteArray) -> Map<K, V>,
) : AbstractMutableMap<K, V>() {

    private val stored: MutableMap<K, V> by lazy {
        val stored = try {
            file?.takeIf { it.exists() }?.readBytes()?.let(deserialize)
        } catch (e: Exception) {
            null
        }
        LinkedHashMap(stored ?: emptyMap())
    }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = stored.entries

    override fun put(key: K, value: V): V? = stored.put(key, value).also { save() }

    override fun remove(key: K): V? = stored.remove(key).also { save() }

    override fun clear() {
        stored.clear()
        save()
    }

    private fun save() {
        val file = file ?: return
        file.parentFile?.mkdirs()
        file.writeBytes(serialize(stored))
    }
}
