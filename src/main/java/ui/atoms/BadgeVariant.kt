package ui.atoms

/** Counter badge colours. */
enum class BadgeVariant {
    Primary,
    Secondary,
    Brand,
    Danger,
}
