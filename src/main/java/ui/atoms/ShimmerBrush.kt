package ui.atoms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize

internal class ShimmerBrush(
    val angle: Float,
    val colorStops: Array<Pair<Float, Color>>,
    val offsetStart: IntSize,
    val offsetEnd: Offset
) : ChipShapeDrawer {

    /**
     * Passes every field on to ShimmeringBox. Shape and modifier are given per call, so one brush
     * can draw many shapes.
     */
    private val drawBox: @Composable (CornerShape, Modifier) -> Unit = { figure, modifier ->
        ShimmeringBox(
            angle = angle,
            colorStops = colorStops,
            offsetStart = offsetStart,
            offsetEnd = offsetEnd,
            shape = figure,
            modifier = modifier,
        )
    }

    // ChipShapeDrawer is declared in its compiled form, with the composer passed in; a composable
    // lambda of two parameters is invoked the same way, through the ComposableLambda it is
    // compiled to (a cast to a function type of four parameters fails its arity check).
    override fun draw(cornerShape: CornerShape, modifier: Modifier, composer: Composer, changed: Int) {
        (drawBox as ComposableLambda).invoke(cornerShape, modifier, composer, changed)
    }
}
