package ui.atoms

/** Paragraph text sizes; the Short ones keep the size with a tighter line height. */
enum class ParagraphSize {
    Sm,
    Md,
    MdShort,
    Lg,
    LgShort,
}
