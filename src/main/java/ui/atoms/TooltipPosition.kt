package ui.atoms

/** Which side of its anchor a tooltip opens on. */
enum class TooltipPosition {
    Top,
    Bottom,
}
