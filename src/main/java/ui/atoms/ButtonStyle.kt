package ui.atoms

/** Colour variant of a design-system button. */
enum class ButtonStyle {
    Brand,
    Neutral,
    Contrast,
    StaticLight,
    Danger,
    Success,
    Warning,
    Info,
}
