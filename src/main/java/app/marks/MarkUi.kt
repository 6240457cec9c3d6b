package app.marks

/**
 * UI model for an event mark.
 *
 * - name: The mark's label
 * - colorName: Translated color name for display
 * - colorPlaceholder: Translated placeholder text
 * - color: The underlying color code
 * - paletteColor: The EventColor derived from the color code for UI rendering
 */
data class MarkUi(
    val markId: Long,
    val name: String,
    val color: String,
    val isDefault: Boolean,
    val displayOrder: Int,
    val paletteColor: EventColor,
    val colorName: String,
    val colorPlaceholder: String,
) {
    companion object {
        /**
         * Palette colors keyed by both of their color codes.
         */
        private val colorsByName = EventColor.entries.flatMap {
            // If two entries share a code, toMap keeps the later one, so declaration order decides
            // the lookup.
            listOf(it.primaryHex to it, it.secondaryHex to it)
        }.toMap()

        /**
         * Resolves a color code to its EventColor, falling back to BLUE.
         */
        fun fromColorName(name: String?): EventColor {
            // Codes match exactly, so a code differing only in letter case also falls back to
            // BLUE.
            return colorsByName[name] ?: EventColor.BLUE
        }
    }
}
