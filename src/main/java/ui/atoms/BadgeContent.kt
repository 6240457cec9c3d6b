package ui.atoms

/**
 * What a badge carries: an icon, an image, or nothing.
 */
sealed interface BadgeContent {
    data class Icon(val icon: B0.d_2, val contentDescription: String? = null) : BadgeContent
    data class Image(val image: A0.d_2) : BadgeContent
    data object None : BadgeContent
}
