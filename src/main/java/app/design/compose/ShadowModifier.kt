/*
 * Applies a ShadowStyle as a Compose shadow, reading its elevation as dp and using its colour for
 * both ambient and spot light.
 */
package app.design.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

fun Modifier.shadow(
    shadow: ShadowStyle,
    shape: Shape,
): Modifier = then(
    Modifier.shadow(
        elevation = shadow.elevation.dp,
        shape = shape,
        ambientColor = shadow.color,
        spotColor = shadow.color,
    )
)
