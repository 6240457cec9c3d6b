package avatar3

/**
 * Sealed, so a when over TagStyle is exhaustive; NoneStyle is its only case.
 */
sealed class TagStyle {
    data object NoneStyle : TagStyle()
}
