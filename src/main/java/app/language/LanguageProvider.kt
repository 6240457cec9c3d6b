package app.language

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.util.Locale

/**
 * The app's language, from the configured language tag (e.g. "ru-RU" gives "ru").
 */
class LanguageProvider(
    private val languageFlow: StateFlow<String>,
    scope: CoroutineScope,
) {
    val language: StateFlow<String> = languageFlow
        .map(::languageOf)
        .stateIn(scope, SharingStarted.Eagerly, languageOf(languageFlow.value))

    fun currentLanguage(): StateFlow<String> = language

    /** The language whose texts stand in for a missing translation. */
    fun fallbackLanguage(): String = FALLBACK_LANGUAGE

    /** The region of the configured tag, or of the device when the tag names none. */
    fun region(): String =
        Locale.forLanguageTag(languageFlow.value).country.ifEmpty { Locale.getDefault().country }

    private companion object {
        const val FALLBACK_LANGUAGE = "en"

        fun languageOf(tag: String): String = Locale.forLanguageTag(tag).language.ifEmpty { FALLBACK_LANGUAGE }
    }
}
