/*
 * Wraps a Modifier transform, animateContentSize by default, in EventListItems and returns it as a
 * ThemeProvider.
 */
package markdown

import androidx.compose.animation.animateContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun markdownAnimations(animations: Modifier.() -> Modifier = { animateContentSize() }): ThemeProvider {
    return EventListItems(animations)
}
