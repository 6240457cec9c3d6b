package ui.atoms

/** Heading sizes, smallest first. */
enum class HeadingSize {
    Xxs,
    Xs,
    Sm,
    Md,
    Lg,
    Xl,
}
