/*
 * Looks up feature flag strings in a persisted map and parses them with each flag's own parse. The
 * map is stored as JSON bytes through PersistableMapDelegate.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.data.network.core.JsonHolder
import com.yandex.passport.internal.util.storage.PersistableMapDelegate
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Преобразует значения фича флагов из хранилища к нужному типу.
 */
class FeatureFlagResolver {

    private val featureFlagValues by PersistableMapDelegate(
        serialize = { values: Map<String, String?> ->
            JsonHolder.json.encodeToString(values).toByteArray()
        },
        deserialize = { value: ByteArray ->
            val builder = JsonHolder.json.decodeFromString<Map<String, String?>>(String(value))
            builder
        }
    )

    private fun <T> parseFlag(flag: Flag<T>): T? {
        // A missing key or a null stored value returns null rather than the flag default, leaving
        // the fallback to the caller.
        val value = featureFlagValues[flag.key]
        return value?.let { flag.parse(it) }
    }

    fun <T> resolve(flag: Flag<T>): T? {
        return parseFlag(flag)
    }
}
