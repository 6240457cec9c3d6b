/*
 * Holds an Axis variant, one required button config and an optional second.
 */
package app.bottombar

import ui.atoms.Axis
import ui.atoms.ButtonConfig

data class BottomBarConfig(
    val variant: Axis,
    val firstButtonConfig: ButtonConfig,
    val secondButtonConfig: ButtonConfig? = null,
)
