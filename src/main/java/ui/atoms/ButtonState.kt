package ui.atoms

/** What a button shows: idle, held down or switched off. */
enum class ButtonState {
    Default,
    Pressed,
    Disabled,
}
