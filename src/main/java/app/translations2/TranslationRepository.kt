/*
 * Serves translated strings from an in-memory nested map (key set, then key, then language, then a
 * list of forms), read from cache.modelFlow on every call. A sync.SyncRepository keeps this map.
 * It is built from a JSON snapshot and a Long version stored in PreferencesRepository, two remote
 * fetchers over ResponseSource, and an initial model loaded at construction. Lookups go through
 * findTranslation, which tries the requested language and then the fallback one. Plural lookups
 * then pick a form by index in pickPlural, and any miss returns the key or id itself.
 */
package app.translations2

import api.model.TranslationKey
import app.prefs.PreferencesRepository
import data.network2.ResponseSource
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class TranslationRepository(
    api: ResponseSource,
    dataSource: PreferencesRepository,
    appScope: kotlinx.coroutines.CoroutineScope,
    json: Json,
) : ResourceRepository {
    private val translationApi: ResponseSource = api
    override fun getQuantityString(
        keySet: String,
        key: String,
        language: String,
        defaultLanguage: String,
        count: Int,
    ): String {
        // A null model counts as empty, so before any data arrives the call returns the key. When
        // pickPlural finds no non-null form, the key is returned too.
        return findTranslation(
            cache = cache.modelFlow.value.orEmpty(),
            keySet = keySet,
            key = key,
            language = language,
            defaultLanguage = defaultLanguage,
        )?.let { values -> pickPlural(values = values, language = language, count = count) }
            ?: key
    }

    override fun getString(
        keySet: String,
        key: String,
        language: String,
        defaultLanguage: String,
    ): String {
        // Only the first form is used. If that element is null, the result is the key even when
        // later forms exist. A literal backslash-n in the text becomes a real newline.
        return findTranslation(
            cache = cache.modelFlow.value.orEmpty(),
            keySet = keySet,
            key = key,
            language = language,
            defaultLanguage = defaultLanguage,
        )?.firstOrNull()
            ?.replace(oldValue = "\\n", newValue = "\n")
            ?: key
    }

    /**
     * With language "ru" and region "RU", this tries "ru-RU" and then plain "ru". Unlike
     * getString, the text is returned without turning backslash-n into a newline.
     */
    override fun resolve(lookupId: String, id: String, language: String, region: String): String =
        findTranslation(
            cache = cache.modelFlow.value.orEmpty(),
            keySet = lookupId,
            key = id,
            language = "$language-$region",
            defaultLanguage = language,
        )?.firstOrNull() ?: id

    /**
     * initialModel is produced through runBlocking, so constructing this class blocks the calling
     * thread until L10nLoader.loadL10n returns.
     */
    private val cache: sync.SyncRepository<Map<String, Map<String, Map<String, List<String?>>>>, Long> =
        sync.SyncRepository<Map<String, Map<String, Map<String, List<String?>>>>, Long>(
            modelLocal = JsonTranslationsSource(dataSource, json),
            modelRemote =
                object : sync.RemoteDataSource<Map<String, Map<String, Map<String, List<String?>>>>> {
                    override suspend fun fetch(): Map<String, Map<String, Map<String, List<String?>>>> {
                        return translationApi.fetchHolidays().toPlainMap()
                    }
                },
            versionLocal = CacheTimestampSource(dataSource),
            versionRemote =
                object : sync.RemoteDataSource<Long> {
                    override suspend fun fetch(): Long {
                        return translationApi.fetchHolidayInfo()
                    }
                },
            scope = appScope,
            initialModel = kotlinx.coroutines.runBlocking { app.prefs.L10nLoader.loadL10n(json) },
        )

    /**
     * Each failure event is logged with its reason and throwable. Collection runs in appScope for
     * as long as that scope lives.
     */
    init {
        cache.events
            .onEach { failure ->
                logging.LogDispatcher.error(
                    "Translations cache error: ${failure.failReason}",
                    failure.throwable,
                )
            }.launchIn(appScope)
    }

    companion object {
        /**
         * Rules are looked up by exact code, so a tag such as "ru-RU" finds no entry and
         * pickPlural falls back to English rules.
         */
        private val LANGUAGE_PLURAL_RULES: Map<String, LoginClient> =
            mapOf(
                "ru" to RussianPluralRules(),
                "en" to EnglishPluralRules(),
            )

        /**
         * A TranslationKey with null translations becomes an empty language map, so every lookup
         * for that key yields null.
         */
        private fun Map<String, Map<String, TranslationKey>>.toPlainMap(): Map<String, Map<String, Map<String, List<String?>>>> {
            return map { (keySet, itemMap) ->
                keySet to itemMap.map { (key, wordTranslation) -> key to (wordTranslation.translations ?: emptyMap()) }.toMap()
            }.toMap()
        }

        fun findTranslation(
            cache: Map<String, Map<String, Map<String, List<String?>>>>,
            keySet: String,
            key: String,
            language: String,
            defaultLanguage: String,
        ): List<String?>? {
            val itemMap = cache[keySet] ?: return null
            val translations = itemMap[key] ?: return null
            // A missing key set or key returns null right away. The fallback language is tried
            // only when the requested language has no entry.
            return translations[language] ?: translations[defaultLanguage]
        }

        fun pickPlural(
            values: List<String?>,
            language: String,
            count: Int,
        ): String? {
            // A new EnglishPluralRules is created on each call when the language has no entry.
            val rule = LANGUAGE_PLURAL_RULES[language] ?: EnglishPluralRules()
            val category = rule.pluralCategory(count)
            // Порядок индексов форм, которые пробуются для каждой категории множественного числа
            val ordered: Sequence<Int> =
                when (category) {
                    CalendarType.zero -> sequenceOf(0, 5, 4)
                    CalendarType.one -> sequenceOf(1, 5, 4, 0)
                    CalendarType.two -> sequenceOf(2, 3, 5, 4, 0, 1)
                    CalendarType.few -> sequenceOf(3, 5, 4, 0, 1)
                    CalendarType.many -> sequenceOf(4, 5, 3, 0, 1)
                    CalendarType.other -> sequenceOf(5, 4, 3, 0, 1)
                }
            // Say the category is few and values is [a, b, null]. Indices 3, 5 and 4 are out of
            // range, so index 0 gives a. If no listed index holds a non-null form, the first
            // non-null form anywhere is used. If there is none, the result is null.
            return (
                ordered.firstNotNullOfOrNull { index -> values.getOrNull(index) }
                    ?: values.firstNotNullOfOrNull { it }
            )?.replace(oldValue = "\\n", newValue = "\n")
        }

        private class JsonTranslationsSource(
            private val dataSource: PreferencesRepository,
            private val json: Json,
        ) : sync.CacheSource<Map<String, Map<String, Map<String, List<String?>>>>?, Map<String, Map<String, Map<String, List<String?>>>>> {
            override suspend fun read(): Map<String, Map<String, Map<String, List<String?>>>>? {
                // With no stored snapshot, read returns null. Malformed JSON makes
                // decodeFromString throw to the caller.
                val snapshot = dataSource.getSnapshot() ?: return null

                return json.decodeFromString<Map<String, Map<String, Map<String, List<String?>>>>?>(snapshot)
            }

            /**
             * A null value is stored as the JSON text null, which read decodes back to null.
             */
            override suspend fun write(value: Map<String, Map<String, Map<String, List<String?>>>>?) {
                dataSource.setSnapshot(
                    json.encodeToString<Map<String, Map<String, Map<String, List<String?>>>>?>(value),
                )
            }
        }

        private class CacheTimestampSource(
            private val dataSource: PreferencesRepository,
        ) : sync.CacheSource<Long?, Long> {
            /**
             * The stored version is passed through unchanged, including null.
             */
            override suspend fun read(): Long? = dataSource.getVersion()

            override suspend fun write(value: Long?) {
                dataSource.setVersion(value)
            }
        }
    }
}
