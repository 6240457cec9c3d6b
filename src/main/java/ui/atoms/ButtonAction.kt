package ui.atoms

/** What a close button does, and so which icon and label it shows. */
enum class ButtonAction {
    Back,
    Close,
}
