package app.language

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The language texts and requests use: the app's language, or the fallback while it is blank.
 */
class LanguageProvider(
    languageFlow: StateFlow<String>,
    scope: CoroutineScope,
) {
    private val language: StateFlow<String> = languageFlow
        .map { orFallback(it) }
        .stateIn(scope, SharingStarted.Eagerly, orFallback(languageFlow.value))

    fun currentLanguage(): StateFlow<String> = language

    fun fallbackLanguage(): String = FALLBACK_LANGUAGE

    private fun orFallback(language: String): String = language.ifBlank { FALLBACK_LANGUAGE }

    private companion object {
        const val FALLBACK_LANGUAGE = "en"
    }
}
