/*
 * Draws loading skeletons whose boxes share one diagonal gradient sweep. Skeleton records its own
 * size and root position, loops a value from zero to twice its width every 1200 ms, and hands
 * these with the color stops to content as a ShimmerBrush receiver. Each ShimmeringBox finds its
 * position inside the skeleton and shifts the gradient by it, so the highlight crosses
 * neighbouring boxes as one band. Positions are known only after layout, so the first frame uses
 * zeros.
 */
package ui.atoms

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import design.utils.BlurParams
import design.utils.blurIfSupported
import app.design.compose.DesignSystem
import app.design.compose.DsSpacing

private val rectangleShape = RoundedCornerShape(DsSpacing.INSTANCE.space16.dp)
private val shimmerBrush = RoundedCornerShape(DsSpacing.INSTANCE.space16.dp)
private val superellipseShape = CircleShape

/**
 * Measures its own size and position and hands [content] one shimmer,
 * so that all skeleton boxes inside share the same moving gradient.
 */
@Suppress("MagicNumber")
@Composable
internal fun Skeleton(
  content: @Composable ShimmerBrush.() -> Unit,
) {
  // Both start at zero and are written from onGloballyPositioned, so the first layout recomposes
  // the skeleton with measured values.
  var size by remember { mutableStateOf(IntSize.Zero) }
  var offset by remember { mutableStateOf(Offset.Zero) }
  Box(
    modifier =
        Modifier
            .onGloballyPositioned { coordinates ->
              size = coordinates.size
              // Root coordinates, so each box can subtract this to get its position inside the
              // skeleton.
              offset = coordinates.positionInRoot()
            },
  ) {
    val angle = shimmerOffset(size)
    val instances = DesignSystem.colors
    val startColor = instances.skeleton
    val endColor = instances.skeletonHighlight
    // Stops are rebuilt only when a theme color changes.
    val colorStops = remember(startColor, endColor) { shimmerColorStops(startColor, endColor) }
    // The animated value changes every frame, so a new brush is built on each frame.
    val brush = remember(angle, colorStops, size, offset) {
      ShimmerBrush(
        angle = angle,
        colorStops = colorStops,
        offsetStart = size,
        offsetEnd = offset,
      )
    }
    content(brush)
  }
}

@Composable
private fun shimmerOffset(size: IntSize): Float {
  val anim = rememberInfiniteTransition(label = "")
  val translateAnim by
      anim
          .animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec =
                infiniteRepeatable(
                  animation = tween(
                      durationMillis = 1200,
                      delayMillis = 0,
                      easing = LinearEasing,
                  ),
                  repeatMode = RepeatMode.Restart,
                ),
            label = "Loading shimmer",
          )
  // With width 300 the value runs from 0 through 300 halfway to almost 600 before it restarts.
  return size.width * translateAnim * 2
}

/**
 * The base color holds below 0.2 and above 0.8, with the highlight peaking at 0.5.
 */
private fun shimmerColorStops(startColor: Color, endColor: Color): Array<Pair<Float, Color>> = arrayOf(
        0.2f to startColor,
        0.5f to endColor,
        0.8f to startColor,
    )

/**
 * Box filled with the shared shimmer; the gradient is shifted by the box's position
 * relative to [offsetEnd] so that it lines up across all boxes of one skeleton.
 */
@Composable
fun ShimmeringBox(
  angle: Float,
  colorStops: Array<Pair<Float, Color>>,
  offsetStart: IntSize,
  offsetEnd: Offset,
  shape: CornerShape,
  modifier: Modifier = Modifier,
) {
  var offset by remember { mutableStateOf(Offset.Zero) }
  // Subtracting two widths starts the sweep outside the skeleton. Example: skeleton 300×100, box
  // at (20, 10) inside it, value 300 gives start (-320, 290).
  val offsetStartX = -offset.x + angle - offsetStart.width * 2.0f
  val offsetStartY = -offset.y + angle
  // Adding the larger side to both axes sets the gradient at 45 degrees. With the numbers above,
  // the end is (-20, 590).
  val offsetEndX = (if (offsetStart.height > offsetStart.width) offsetStart.height else offsetStart.width) + offsetStartX
  val offsetEndY = (if (offsetStart.height > offsetStart.width) offsetStart.height else offsetStart.width) + offsetStartY

  val brush =
      remember(colorStops, offsetStartX, offsetStartY, offsetEndX, offsetEndY) {
        Brush.linearGradient(
            *colorStops,
            start = Offset(offsetStartX, offsetStartY),
            end = Offset(offsetEndX, offsetEndY),
        )
      }

  val clip =
      when (shape) {
        CornerShape.Rectangle -> rectangleShape
        CornerShape.Superellipse -> superellipseShape
      }

  // The clip comes before the background so the gradient is cut to the shape.
  val interactionSourceWithShader = modifier
      .clip(clip)
      .blurIfSupported(
          BlurParams(
              DesignSystem.shapes.edgeTreatmentShape,
              DesignSystem.shapes.edgeTreatmentShape,
              shimmerBrush,
          ),
      )
      .background(brush)

  Box(
      modifier = interactionSourceWithShader
        .onGloballyPositioned {
          // This gives the box's offset within the skeleton, which feeds the gradient shift above.
          offset = it.positionInRoot() - offsetEnd
        },
  )
}
