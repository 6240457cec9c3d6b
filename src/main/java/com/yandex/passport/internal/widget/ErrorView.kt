/*
 * A text view that slides an error message down into place and back up out of sight by animating
 * translationY between minus its measured height and zero. On each global layout it pads its text
 * below the anchor view, which is found on attach from the passport_anchor attribute, and parks
 * itself above its own top edge. showError and hideError share one current animator and the hidden
 * flag. Every animation frame calls an update callback, which ErrorViewPositioner uses to move a
 * frame's top margin along with the error, and each finished hide runs the end listeners.
 */
package com.yandex.passport.internal.widget

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.yandex.passport.R
import com.yandex.passport.legacy.LegacyUtils

@SuppressLint("AppCompatCustomView")
open class ErrorView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attributeSet, defStyleAttr) {

    /**
     * Resource id read from passport_anchor; 0, the default when the attribute is absent, means no
     * anchor is looked up.
     */
    private var anchorId: Int = 0

    private val animationDuration: Long
    /**
     * Stays true until showError runs, becomes true again only when a hide animation ends, and
     * makes hideError do nothing while it is true.
     */
    private var hidden = true
    /**
     * The running show or hide animator; each new one cancels it first, so two animators never
     * drive translationY at once.
     */
    private var currentAnimator: Animator? = null
    private var anchorView: View? = null
    private val marginPx: Int
    /**
     * Only one update callback is kept; a later setAnimationUpdateListener replaces the earlier
     * one.
     */
    private var animationUpdateListener: () -> Unit = NoOpListener
    private val endListeners = mutableListOf<() -> Unit>()

    private object NoOpListener : () -> Unit {
        override fun invoke() {
        }
    }

    private val layoutListener =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Place the error right below the anchor view once its position is known
                anchorView?.let {
                    val location = IntArray(2)
                    it.getLocationOnScreen(location)
                    // Example: an anchor top at 300 px on screen with a 12 px margin gives 312 px
                    // top padding and 12 px bottom padding.
                    setPadding(
                        0,
                        location[1] + marginPx,
                        0,
                        marginPx
                    )
                    // The listener removes itself only once an anchor exists; until then it runs
                    // again on every layout pass.
                    viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
                // Moving up by the full measured height, padding included, keeps the view off
                // screen until it is shown.
                translationY = -measuredHeight.toFloat()
            }
        }

    init {
        val resources = context.resources
        animationDuration = resources.getInteger(R.integer.passport_animation_duration).toLong()
        marginPx = LegacyUtils.dpToPx(context, 4)

        setBackgroundColor(ContextCompat.getColor(context, R.color.passport_half_black))
        setTextColor(ContextCompat.getColor(context, R.color.passport_white))
        gravity = Gravity.CENTER
        var a: TypedArray? = null
        try {
            a = context.theme
                .obtainStyledAttributes(attributeSet, R.styleable.PassportErrorView, defStyleAttr, 0)
            anchorId = a.getResourceId(R.styleable.PassportErrorView_passport_anchor, 0)
        } finally {
            a?.recycle()
        }

        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun onHideAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        translationY = value
        animationUpdateListener()
    }

    private fun onShowAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        translationY = value
        animationUpdateListener()
    }

    open fun showError(message: String) {
        text = message
        visibility = View.VISIBLE
        currentAnimator?.cancel()
        // Set after the cancel: a running hide's end callback, which the cancel fires, sets it true.
        hidden = false
        // Always starts from fully hidden, even if a hide was half done, so the message slides in
        // from the top each time.
        val animator = ValueAnimator.ofFloat(-measuredHeight.toFloat(), 0f)

        animator.duration = animationDuration
        animator.addUpdateListener { animator -> onShowAnimationUpdate(animator) }
        animator.start()
        currentAnimator = animator
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (anchorId > 0) {
            anchorView = rootView.findViewById(anchorId)
        }
    }

    internal fun setAnimationUpdateListener(listener: () -> Unit) {
        animationUpdateListener = listener
    }

    fun addAnimationEndListener(listener: () -> Unit) {
        endListeners.add(listener)
    }

    open fun hideError() {
        if (hidden) return
        currentAnimator?.cancel()
        // Starts from the current offset, so hiding a half-shown error reverses it smoothly
        // instead of jumping.
        val animator = ValueAnimator.ofFloat(translationY, -measuredHeight.toFloat())
        animator.duration = animationDuration
        animator.addUpdateListener { animator -> onHideAnimationUpdate(animator) }
        animator.addListener(object : AnimatorListenerAdapter() {
            // Also runs when a newer showError cancels this animator, because a cancelled
            // ValueAnimator still reports its end.
            override fun onAnimationEnd(animation: Animator) {
                hidden = true
                endListeners.forEach { it() }
            }
        })
        animator.start()
        currentAnimator = animator
    }

    /**
     * Shifts the frame content down so that it is not covered by the shown error views.
     */
    class ErrorViewPositioner(
        private val frame: FrameLayout,
        private vararg val errorViews: ErrorView
    ) {
        /**
         * Must be called for the margin to follow the animations; it replaces any update callback
         * the views already had.
         */
        fun registerAnimationListeners() {
            for (errorView in errorViews) {
                errorView.setAnimationUpdateListener { updateTopMargin() }
            }
        }

        /**
         * An error's visible bottom is measuredHeight plus translationY: 0 when parked, its full
         * height when shown. The largest bottom beyond the frame's top padding becomes the frame's
         * top margin, otherwise the margin is 0. Example: height 100, translation -40 and padding
         * 20 give a 40 px margin. At least one error view is required, because !! throws on the
         * null maximum of an empty list.
         */
        private fun updateTopMargin() {
            val minTop = frame.paddingTop
            val translation =
                errorViews
                    .map { it.measuredHeight + it.translationY }
                    .maxOrNull()!!
            if (minTop <= translation) {
                setTopMargin(frame, translation - minTop)
            } else {
                setTopMargin(frame, 0f)
            }
        }

        private fun setTopMargin(layout: FrameLayout, f: Float) {
            val params = layout.layoutParams as FrameLayout.LayoutParams
            params.topMargin = f.toInt()
            // Reassigning layoutParams makes the frame apply the new margin.
            layout.layoutParams = params
        }
    }

}
