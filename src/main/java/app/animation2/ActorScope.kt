/*
 * DSL receiver that wraps range, invalidation and per-view alpha blocks as actors for its
 * accumulator.
 */
package app.animation2

import android.view.View
import kotlin.math.roundToInt

class ActorScope(private val accumulator: (AnimationActor) -> Unit) {

  fun animateRange(start: Int, end: Int, target: (Int) -> Unit) {

    // With start 0, end 10 and fraction 0.25, the value is 2.5, which rounds to 3.
    accumulator(toActor { fraction ->
      target((start + (end - start.toFloat()) * fraction).roundToInt())
    })
  }

  fun invalidateViews(vararg targets: View) {
    accumulator(toActor {
      targets.forEach {
        it.invalidate()
      }
    })
  }

  fun View.animateView(init: ViewAlphaScope.() -> Unit) {
    ViewAlphaScope(this, accumulator).init()
  }
}
