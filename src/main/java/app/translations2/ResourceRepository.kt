package app.translations2

/**
 * The downloaded UI translations: a key of a key set in a language, falling back to the default
 * language, and to the key itself when neither has it.
 */
interface ResourceRepository {
    fun getString(keySet: String, key: String, language: String, defaultLanguage: String): String

    /** The plural form of the key that suits [count] in [language]. */
    fun getQuantityString(keySet: String, key: String, language: String, defaultLanguage: String, count: Int): String

    /** The name [id] has in the lookup set [lookupId] for [language] as spoken in [region]; [id] itself when none. */
    fun resolve(lookupId: String, id: String, language: String, region: String): String
}
