/*
 * Draws a white arc from twelve o'clock whose sweep grows to 270 degrees while the whole view
 * keeps rotating. playSpinning runs both animations as one AnimatorSet kept in spinAnimator; the
 * sweep listener writes sweepAngle and invalidates, and onDraw reads it. The attach and detach
 * callbacks restart and cancel that set, so they do nothing until playSpinning has run once.
 */
package com.yandex.passport.common.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import checks.noGetter
import kotlin.math.min

class CommonSpinner(context: Context) : View(context) {
    private val paint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 8f
        strokeCap = Paint.Cap.ROUND
    }

    private var sweepAngle = 0f
    private var sweepLimit = 270f

    private var spinAnimator: AnimatorSet? = null

    private fun updateSweep(animation: ValueAnimator) {
        sweepAngle = animation.getAnimatedValue() as Float
        invalidate()
    }

    fun playSpinning() {
        // Has no repeat count, so after 1000 ms the arc stays at sweepLimit while the rotation
        // goes on.
        val sweepAnimator = ValueAnimator.ofFloat(0f, sweepLimit).apply {
            duration = 1000
            interpolator = android.view.animation.LinearInterpolator()
            addUpdateListener(::updateSweep)
        }

        val rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = android.view.animation.LinearInterpolator()
        }

        // Cancelling the previous set first keeps two sets from driving rotation and sweepAngle at
        // once.
        spinAnimator?.cancel()
        spinAnimator = AnimatorSet().apply {
            playTogether(sweepAnimator, rotationAnimator)
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling on detach leaves isStarted false, so re-attaching starts the set again from a
        // zero sweep.
        spinAnimator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        spinAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    fun getColor(): Int = paint.color
    fun setColor(value: Int) {
        paint.color = value
        invalidate()
    }

    fun getColorResource(): Int = noGetter()

    fun setColorResource(value: Int) {
        setColor(context.resources.getColor(value))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Subtracting the stroke width keeps the stroke inside the view: a 100x80 view with stroke
        // 8 gets radius 36, so the top of the stroke lands at 40 - 36 - 4 = 0.
        val paddingWidth = (min(width, height) - paint.strokeWidth) / 2
        val radius = paddingWidth
        val centerX = width / 2f
        val centerY = height / 2f

        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
            -90f, sweepAngle, false, paint)
    }
}
