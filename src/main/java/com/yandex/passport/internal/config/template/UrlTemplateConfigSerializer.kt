/*
 * Lets a DataStore keep the URL templates as UTF-8 JSON of UrlTemplateConfigCacheV1, with null
 * meaning nothing stored in both directions.
 */
package com.yandex.passport.internal.config.template

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the stored URL templates as JSON; no file, or an empty one, reads as null.
 */
internal object UrlTemplateConfigSerializer : Serializer<UrlTemplateConfigCache?> {

    /**
     * Null is what the store gives before anything has been written.
     */
    override val defaultValue: UrlTemplateConfigCache? = null

    override suspend fun readFrom(input: InputStream): UrlTemplateConfigCache? {
        val text = input.readBytes().decodeToString()
        if (text.isBlank()) return null
        return try {
            Json.decodeFromString(UrlTemplateConfigCacheV1.serializer(), text)
        } catch (e: SerializationException) {
            // Malformed JSON surfaces as DataStore's CorruptionException, the type it uses for
            // unreadable files, with the parse error kept as its cause.
            throw CorruptionException("Cannot read the URL templates", e)
        }
    }

    override suspend fun writeTo(t: UrlTemplateConfigCache?, output: OutputStream) {
        // A null value writes zero bytes, which readFrom reads back as null through its blank
        // check.
        if (t != null) output.write(Json.encodeToString(UrlTemplateConfigCacheV1.serializer(), t).encodeToByteArray())
    }
}
