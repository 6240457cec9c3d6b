/*
 * Provides a null overscroll factory, so scrollables inside content show no overscroll effect.
 */
package app.webview

import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
internal fun DisableOverscroll(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalOverscrollFactory provides null,
        content = content
    )
}
