package ui.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class ShimmerBrush(
    val angle: Float,
    val colorStops: Array<Pair<Float, Color>>,
    val startColor: Color,
    val endColor: Color
) : ChipShapeDrawer {

    /**
     * Passes every field on to ShimmeringBox. Shape and modifier are given per call, so one brush
     * can draw many shapes.
     */
    @Composable
    override fun draw(figure: CornerShape, modifier: Modifier) {
        ShimmeringBox(
            angle = angle,
            colorStops = colorStops,
            startColor = startColor,
            endColor = endColor,
            figure = figure,
            modifier = modifier,
        )
    }
}
