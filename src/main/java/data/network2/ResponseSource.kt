package data.network2

import api.model.TranslationKey

/**
 * The translations API as the translations repository reads it: the whole table (key set, then
 * key, then its forms per language) and the version the server holds now.
 */
interface ResponseSource {
    suspend fun fetchHolidays(): Map<String, Map<String, TranslationKey>>

    suspend fun fetchHolidayInfo(): Long
}
