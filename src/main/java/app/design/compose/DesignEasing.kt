package app.design.compose

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

/** The easing curves of the design system's motion. */
object DesignEasing {
    /** Quick start, long gentle settle: for controls that react to a press. */
    val standard: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)
}
