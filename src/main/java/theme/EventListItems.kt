package theme

/** The user colours, one per entry of UserThemePalette. */
enum class EventListItems {
    Violet,
    Blue,
    Sky,
    Cyan,
    Red,
    Pink,
    Orange,
    Yellow,
    GreenYellow,
    Lime,
    Green,
    Teal,
    Gray,
}
