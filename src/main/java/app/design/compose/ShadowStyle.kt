/*
 * Holds a shadow's elevation, drawn as dp, together with its colour.
 */
package app.design.compose

import androidx.compose.ui.graphics.Color

class ShadowStyle(
    val elevation: Float,
    val color: Color,
)
