/*
 * Collects the locale flow as Compose state and passes it to LocalAppLocale, whose provided
 * configuration wraps content, so each emission recomposes content under that locale.
 */
package app.locale

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.StateFlow

@Composable
fun AppLocaleEnvironment(
    currentLocaleFlow: StateFlow<String?>,
    content: @Composable () -> Unit
) {
    val currentLocale: String? by currentLocaleFlow.collectAsState()

    CompositionLocalProvider(LocalAppLocale provides currentLocale) {
        content()
    }
}
