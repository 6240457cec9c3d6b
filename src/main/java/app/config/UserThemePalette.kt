/*
 * Holds thirteen DsUserColor values, one for each EventListItems case, and getByUserTheme selects
 * among them; it is a plain value holder.
 */
package app.config

import app.design.compose.DsUserColor

class UserThemePalette(
    val Violet: DsUserColor,
    val Blue: DsUserColor,
    val Sky: DsUserColor,
    val Cyan: DsUserColor,
    val Red: DsUserColor,
    val Pink: DsUserColor,
    val Orange: DsUserColor,
    val Yellow: DsUserColor,
    val GreenYellow: DsUserColor,
    val Lime: DsUserColor,
    val Green: DsUserColor,
    val Teal: DsUserColor,
    val Gray: DsUserColor
)
