package app.bottombar

import ui.atoms.ButtonAction

/**
 * Has no label. CloseBehaviorWithLabel adds an optional one.
 */
internal class CloseBehavior(
    val closeType: ButtonAction,
    val onClose: () -> Unit,
)
