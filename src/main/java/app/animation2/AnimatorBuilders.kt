/*
 * Wraps float callbacks into actors, and builds an animator by running a configuration block on a
 * new AnimationBuilder.
 */
package app.animation2

import android.animation.ValueAnimator

fun toActor(accumulator: (Float) -> Unit): AnimationActor {
  return createActor(accumulator)
}

fun animate(init: AnimationBuilder.() -> Unit): ValueAnimator {
  val builder = AnimationBuilder()
  builder.init()
  return builder
}

private fun createActor(accumulator: (Float) -> Unit): AnimationActor {
  return object : AnimationActor {
    override fun update(fraction: Float) {
      accumulator(fraction)
    }
  }
}
