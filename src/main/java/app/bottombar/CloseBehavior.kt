/*
 * Pairs a ButtonAction close type with the callback to run on close.
 */
package app.bottombar

import ui.atoms.ButtonAction

class CloseBehavior(
    val closeType: ButtonAction,
    val onClose: () -> Unit,
)
