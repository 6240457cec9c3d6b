/*
 * Keeps a persisted map from Uid to Int, stored as UTF-8 JSON text written with passportJson. The
 * delegate uses MapEncoder to turn the map into bytes and MapDecoder to rebuild it, so both must
 * use the same JSON format for saved data to read back.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.data.network.core.passportJson
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.storage.PersistableMap
import com.yandex.passport.internal.util.storage.PersistableMapDelegate
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class TimeStorage {

    private val storage: PersistableMap<Uid, Int> by PersistableMapDelegate<Uid, Int>(
        MapEncoder,
        MapDecoder,
        null
    )

    private object MapEncoder : (Map<Uid, Int>) -> ByteArray {
        override fun invoke(map: Map<Uid, Int>): ByteArray {
            val json = passportJson
            return json.encodeToString(map).toByteArray(Charsets.UTF_8)
        }
    }

    private object MapDecoder : (ByteArray) -> Map<Uid, Int> {
        override fun invoke(bytes: ByteArray): Map<Uid, Int> {
            val json = passportJson
            // Bytes that are not valid JSON for this map type make decoding throw, and nothing
            // here catches it.
            return json.decodeFromString<Map<Uid, Int>>(
                String(bytes, Charsets.UTF_8)
            )
        }
    }
}
