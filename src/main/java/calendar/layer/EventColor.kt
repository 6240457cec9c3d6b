package calendar.layer

/**
 * A layer's palette colour. Its two codes are the colour strings a layer may carry for it (the
 * dark and the light hex of [hexColor]); CUSTOM_COLOR stands for any other string and has none.
 */
enum class EventColor(val primaryCode: String?, val secondaryCode: String?) {
    BLUE("#3b82f6", "#4887e1"),
    SKY("#0ea5e9", "#54addb"),
    GREEN("#22c55e", "#62bb71"),
    GREEN_YELLOW("#84cc16", "#adca2f"),
    ORANGE("#f5800b", "#e69933"),
    YELLOW("#ffc107", "#f7cc4e"),
    RED("#ef4444", "#d34c4b"),
    PINK("#ec48be", "#da78b8"),
    VIOLET("#8b5cf6", "#8d65e0"),
    GREY("#b5b7c0", "#9198ae"),
    CUSTOM_COLOR(null, null),
}
