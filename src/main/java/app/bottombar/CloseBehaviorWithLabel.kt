/*
 * Bundles a ButtonAction close type, a close callback and a private optional label.
 */
package app.bottombar

import ui.atoms.ButtonAction

class CloseBehaviorWithLabel(
    val closeType: ButtonAction,
    val onClose: () -> Unit,
    private val label: String?,
)
