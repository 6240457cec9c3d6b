/*
 * Holds the horizontal and vertical blur radii and the shape given to the blurred-edge treatment.
 */
package design.utils

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

data class BlurParams(
    val radiusX: Dp,
    val radiusY: Dp,
    val edgeTreatmentShape: Shape
)
