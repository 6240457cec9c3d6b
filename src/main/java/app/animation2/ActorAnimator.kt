/*
 * Feeds one 0-to-1 animation into a list of actors. Subclasses collect actors with accumulate,
 * start copies them into an array, and each frame passes the animated value to every actor's
 * update. The start and end events call each actor's start and end, and listeners added in init
 * forward events to one external listener of each kind.
 */
package app.animation2

import android.animation.Animator
import android.animation.ValueAnimator
import app.time2.normalizeMillis

abstract class ActorAnimator : ValueAnimator() {

  private val actors = mutableListOf<AnimationActor>()

  private lateinit var animationActors: Array<AnimationActor>

  private var startAction: (() -> Unit)? = null
  private var repeatAction: (() -> Unit)? = null
  private var cancelAction: (() -> Unit)? = null
  private var endAction: (() -> Unit)? = null

  private var listener: AnimatorListener? = null
  private var updateListener: AnimatorUpdateListener? = null

  init {
    // With the range fixed to 0..1, animatedValue equals the interpolated fraction, so actors get
    // it directly.
    setFloatValues(0f, 1f)
    super.addUpdateListener { animator -> dispatchUpdate(animator) }
    super.addListener(ActorListener())
  }

  // Holds a single external listener; the internal one forwards events to it.
  override fun addListener(listener: AnimatorListener?) {
    this.listener = listener
  }

  /**
   * Replaces any earlier update listener, which is called each frame before the actors update.
   */
  override fun addUpdateListener(updateListener: AnimatorUpdateListener?) {
    this.updateListener = updateListener
  }

  protected fun accumulate(actor: AnimationActor) {
    actors += actor
  }

  fun setDurationMillis(value: Long) {
    duration = normalizeMillis(value)
  }

  override fun start() {
    // The actor list is copied here, so actors added later wait for the next start; update and
    // event dispatch read this array, so start must run first.
    animationActors = actors.toTypedArray()

    super.start()
  }

  private fun dispatchUpdate(animator: ValueAnimator) {
    updateListener?.onAnimationUpdate(animator)
    val fraction = animator.animatedValue as Float

    animationActors.forEach { it.update(fraction) }
  }

  private inner class ActorListener : AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
      listener?.onAnimationCancel(animator)
      cancelAction?.invoke()
    }

    override fun onAnimationEnd(animator: Animator) {
      listener?.onAnimationEnd(animator)
      endAction?.invoke()

      animationActors.forEach { it.end() }
    }

    override fun onAnimationRepeat(animator: Animator) {
      listener?.onAnimationRepeat(animator)
      repeatAction?.invoke()
    }

    override fun onAnimationStart(animator: Animator) {
      listener?.onAnimationStart(animator)
      startAction?.invoke()

      animationActors.forEach { it.start() }
    }
  }
}
