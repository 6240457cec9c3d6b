/*
 * Builds an AnimatorSet from a small DSL. Inside targets, a View invoked with a block gets a
 * ViewTarget, and each alpha call adds an ObjectAnimator to the builder's shared list. build then
 * plays every collected animator together.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import kotlin.time.Duration

/**
 * Builds one animator from the views' property changes listed in [targets], all played together
 * over [duration].
 */
class AnimatorBuilder {
    var duration: Duration? = null
    private val animators = mutableListOf<Animator>()

    fun targets(block: Targets.() -> Unit) {
        Targets().block()
    }

    inner class Targets {
        operator fun View.invoke(block: ViewTarget.() -> Unit) {
            ViewTarget(this).block()
        }
    }

    inner class ViewTarget(private val view: View) {
        fun alpha(from: Float, to: Float) {
            animators += ObjectAnimator.ofFloat(view, View.ALPHA, from, to)
        }
    }

    fun build(): Animator = AnimatorSet().apply {
        playTogether(animators)
        // A null duration leaves the set's own default. A set duration is applied in whole
        // milliseconds, so 1.5 ms becomes 1.
        this@AnimatorBuilder.duration?.let { setDuration(it.inWholeMilliseconds) }
    }
}

/**
 * The set is built as soon as the block returns, so all targets must be declared inside it.
 */
fun animator(block: AnimatorBuilder.() -> Unit): Animator = AnimatorBuilder().apply(block).build()
