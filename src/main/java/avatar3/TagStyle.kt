package avatar3

/**
 * Sealed, so a when over TagStyle is exhaustive; None is its only case.
 */
sealed class TagStyle {
    data object None : TagStyle()
}
