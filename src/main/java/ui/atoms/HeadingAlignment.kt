package ui.atoms

/** How a heading lines up: from the start edge or centred. */
enum class HeadingAlignment {
    Start,
    Center,
}
