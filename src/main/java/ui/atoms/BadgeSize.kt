package ui.atoms

/** Counter badge sizes. */
enum class BadgeSize {
    Sm,
    Md,
}
