package app.design.compose

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

/** Easing of things that appear and disappear. */
object DsMotion {
    val fadeIn: Easing = CubicBezierEasing(0f, 0f, 0.2f, 1f)
    val fadeOut: Easing = CubicBezierEasing(0.4f, 0f, 1f, 1f)
}
