/*
 * Models what a badge can show: a vector icon with optional description, a painter image, or
 * nothing.
 */
package ui.atoms

sealed interface BadgeContent {
    data class Icon(val icon: androidx.compose.ui.graphics.vector.ImageVector, val contentDescription: String? = null) : BadgeContent
    data class Image(val image: androidx.compose.ui.graphics.painter.Painter) : BadgeContent
    data object None : BadgeContent
}
