/*
 * Draws an indeterminate spinner of three concentric circles, each stroked as the arcs listed in
 * its SpinnerSpec and rotated by one shared progress value. Attaching to a window starts an
 * endless ValueAnimator that moves progress from 0 to 1 every 1400 ms and redraws; detaching
 * cancels it. onSizeChanged derives the stroke width and circle bounds from the view size, and
 * onDraw turns progress into angles. One Paint strokes every arc, so color and alpha apply to the
 * whole spinner.
 */
package com.yandex.passport.common.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.min
import kotlin.math.roundToInt
import util.unsupportedGetter

class FancyProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var animator: Animator? = null

    private var progress: Float = 0f

    private var strokeWidth = 1f

    private val circles = listOf(
        SpinnerSpec(0.33333334f, spec = SpinnerRanges.firstRanges),
        SpinnerSpec(0.6666667f, rotationDirection = -1, spec = SpinnerRanges.secondRanges),
        SpinnerSpec(1f, spec = SpinnerRanges.thirdRanges)
    )

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        color = Color.BLACK
        alpha = (255 * this@FancyProgressBar.alpha).roundToInt()
        strokeWidth = this@FancyProgressBar.strokeWidth
    }

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    // Write-only: reading the resource id back is not supported.
    var colorResource: Int
        get() = unsupportedGetter()
        set(value) {
            color = context.resources.getColor(value)
        }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        // Maps 0..1 to 0..255, for example 0.5 to 128. Setting color later replaces this alpha
        // with the color's own. The base constructor may call this before paint exists; paint
        // then takes the view's alpha when it is created.
        @Suppress("SENSELESS_COMPARISON")
        if (paint != null) paint.alpha = (255 * alpha).roundToInt()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Progress 0.25 offsets a circle's arcs by 90 degrees, or by -90 for the circle with
        // rotationDirection -1.
        circles.forEach { circle ->
            drawArcs(canvas, circle, progress * 360 * circle.rotationDirection)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A 300 by 150 view gets a 10 px stroke; it is set before the bounds, which are inset by
        // it.
        strokeWidth = min(w, h) / 15f
        paint.strokeWidth = strokeWidth
        circles.forEach { updateCircleBounds(it, w, h) }
    }

    private fun drawArcs(canvas: Canvas, circle: SpinnerSpec, startAngle: Float) {
        circle.spec.forEach {
            canvas.drawArc(circle.bounds, it.first + startAngle, it.second, false, paint)
        }
    }

    private fun updateCircleBounds(circle: SpinnerSpec, w: Int, h: Int) {
        circle.bounds.run {
            // With w = 300, scale 1/3 and stroke 10: left = 150 * 2/3 + 10 = 110 and right = 150 *
            // 4/3 - 10 = 190.
            left = (w / 2f) * (1f - circle.scale) + strokeWidth
            right = (w / 2f) * (1f + circle.scale) - strokeWidth
            top = (h / 2f) * (1f - circle.scale) + strokeWidth
            bottom = (h / 2f) * (1f + circle.scale) - strokeWidth
        }
    }

    private fun startAnimation() {
        // A fresh animator is built on every attach and repeats until stopAnimation cancels it.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 1400L
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    private fun stopAnimation() {
        // Cancelling stops the update listener from setting progress and invalidating a detached
        // view.
        animator?.cancel()
        animator = null
    }

}
