package ui.atoms

/** Height class of a design-system button: large, medium or small. */
enum class ButtonSize {
    Lg,
    Md,
    Sm,
}
