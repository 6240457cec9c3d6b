package ui.atoms

/** Where an input places its text. */
enum class InputAlignment {
    Start,
    Center,
}
