/*
 * Room type converter that stores a Uid as its JSON encoding and decodes it back.
 */
package com.yandex.passport.internal.database.converters

import androidx.room.TypeConverter
import com.yandex.passport.internal.entities.Uid
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class UidConverter {
    @TypeConverter
    fun serialize(value: Uid): String {
        // As primary-key text, this makes lookups match only when two Uids encode to identical
        // JSON.
        return Json.encodeToString(value)
    }

    @TypeConverter
    fun deserialize(value: String): Uid {
        return Json.decodeFromString(value)
    }
}
