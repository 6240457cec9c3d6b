/*
 * Room type converter that stores a List<String> as JSON array text; for example, listOf("a")
 * becomes ["a"].
 */
package com.yandex.passport.internal.database.converters

import androidx.room.TypeConverter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class ListConverter {
    @TypeConverter
    fun serialize(value: List<String>): String {
        return Json.encodeToString(value)
    }

    @TypeConverter
    fun deserialize(value: String): List<String> {
        // Throws on text that isn't a JSON array of strings.
        return Json.decodeFromString(value)
    }
}
