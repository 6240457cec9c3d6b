/*
 * Sizes and positions a rounded card inside a full-window frame and animates it between popup
 * layouts and fullscreen. Size events reaching onEvent either start a fullscreen animation or are
 * converted from dp to pixels in angle, after which animateTo interpolates from the current
 * ViewState to the target on each animation frame. Every frame rewrites the shared viewState in
 * place, and applyLayout copies it into the card's FrameLayout params, adding the stored
 * system-bar insets to the top and bottom margins. The outline provider set in onRootCreated reads
 * the same viewState for the corner radius, so layout and clipping stay in step.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Outline
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import com.yandex.passport.R
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEvent
import com.yandex.passport.sloth.ui.SlothUiData
import app.metrics.displayMetrics
import app.ui.dsl.FrameLayoutComponent
import app.ui.dsl.endMargin
import app.ui.dsl.startMargin
import app.slot.wrapAsSlot
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.base.RootViewProvider
import app.view.ViewAttachable
import app.view.setBackgroundColorInt
import app.view.setBackgroundRes
import app.view.wrapWithTheme

internal class WebCardView(
    private val activity: Activity,
    private val slabProvider: WebCardSlothUi,
) : LazyRootView(activity) {

    /**
     * Only one animation runs at a time; animateTo cancels the previous one before starting
     * another.
     */
    private var animator: ValueAnimator? = null

    /**
     * System-bar insets in pixels, set by setInsets and added to the vertical margins on every
     * layout pass.
     */
    private var topInset = 0
    private var bottomInset = 0
    /**
     * Used by showFullscreen to jump to fullscreen with no visible transition, while SetPopupSize
     * events use the 200 ms duration.
     */
    private val instantDuration = 0L
    private val animationDuration = 200L

    enum class VerticalBias {
        Top,
        Mid,
        Bottom
    }

    /**
     * Card geometry in pixels; height may hold MATCH_PARENT (-1) after a fullscreen request.
     */
    private data class ViewState(
        var cornerRadius: Float,
        var hMargins: Int,
        var vMargins: Int,
        var height: Int,
        var vBias: VerticalBias
    ) {
        /**
         * Copies in place because viewState is a val shared with the outline provider and the
         * animator listeners, so it must be mutated rather than replaced.
         */
        fun copyFrom(other: ViewState) {
            cornerRadius = other.cornerRadius
            hMargins = other.hMargins
            vMargins = other.vMargins
            height = other.height
            vBias = other.vBias
        }
    }

    /**
     * Defaults converted from dp: at density 3.0 they give a 60 px radius, 48 px margins and an
     * 834 px height, pinned to the bottom.
     */
    private val viewState = ViewState(
        (20 * displayMetrics.density),
        (16 * displayMetrics.density).toInt(),
        (16 * displayMetrics.density).toInt(),
        (278 * displayMetrics.density).toInt(),
        VerticalBias.Bottom
    )

    /**
     * Evaluated through wrapAsSlot on every access.
     */
    val slabUi: RootViewProvider
        get() = slabProvider.slothUi.wrapAsSlot()

    /**
     * Pushes viewState into the card's layout params; the params are left alone if they are not
     * FrameLayout params, but layout and outline are still refreshed.
     */
    private fun applyLayout() {
        val slabRoot = slabUi.root
        (slabRoot.layoutParams as? FrameLayout.LayoutParams)?.apply {
            height = viewState.height
            width = FrameLayout.LayoutParams.MATCH_PARENT
            startMargin = viewState.hMargins
            endMargin = viewState.hMargins
            // Insets sit on top of the card margins, e.g. a 48 px margin plus a 72 px status bar
            // gives a 120 px top margin.
            topMargin = (viewState.vMargins + topInset)
            bottomMargin = (viewState.vMargins + bottomInset)
            gravity = when (viewState.vBias) {
                VerticalBias.Bottom -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                VerticalBias.Mid -> Gravity.CENTER
                VerticalBias.Top -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            }
            slabRoot.layoutParams = this
        }
        slabUi.root.requestLayout()
        // Refreshes the rounded outline so it picks up the new size and corner radius.
        slabUi.root.invalidateOutline()
    }

    private fun animateTo(
        newCornerRadius: Float?,
        newVMargins: Int?,
        newHMargins: Int?,
        newHeight: Int?,
        newVBias: VerticalBias?,
        duration: Long,
    ) {
        // A stored height of 0 gives no size to animate from, so the measured height of the card
        // is used as the start instead.
        // So does MATCH_PARENT (-1), which the card keeps after a fullscreen request.
        val fromHeight = if (viewState.height <= 0) {
            slabUi.root.height
        } else {
            viewState.height
        }
        // The start state is a snapshot taken before any frame runs, so every frame interpolates
        // from the same fixed point even though viewState changes underneath.
        val from = viewState.copy().apply { height = fromHeight }
        // Any target passed as null keeps the current value.
        val to = ViewState(
            newCornerRadius ?: viewState.cornerRadius,
            newHMargins ?: viewState.hMargins,
            newVMargins ?: viewState.vMargins,
            // A requested height of 0 means the card fills its parent.
            when (newHeight) {
                null -> viewState.height
                0 -> FrameLayout.LayoutParams.MATCH_PARENT
                else -> newHeight
            },
            newVBias ?: viewState.vBias
        )
        // Cancelling first stops an earlier animation from writing viewState alongside this one.
        animator?.cancel()
        // With a single value given, the animated value climbs to 1 and serves directly as
        // progress.
        animator = ValueAnimator.ofFloat(1f).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                // Mutating viewState rather than replacing it keeps the outline provider reading
                // the current radius.
                viewState.copyFrom(interpolateState(from to to, progress))
                // Passes viewState's own fields back in, so this step just reapplies the layout.
                updateState(viewState.cornerRadius, viewState.vMargins, viewState.hMargins, viewState.height, viewState.vBias)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Leaves the stored height at MATCH_PARENT after a fullscreen request, so the
                    // next animateTo measures the card instead of starting from -1.
                    newHeight?.let {
                        if (newHeight == 0) {
                            viewState.height = FrameLayout.LayoutParams.MATCH_PARENT
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
            start()
        }
    }

    /**
     * Handles both directions, and equal ends return the start, e.g. 20..0 at progress 0.25 gives
     * 15.
     */
    private fun interpolateFloat(range: ClosedFloatingPointRange<Float>, progress: Float): Float {
        return if (range.start < range.endInclusive) {
            (range.endInclusive - range.start) * progress + range.start
        } else {
            range.start - (range.start - range.endInclusive) * progress
        }
    }

    // A decreasing value jumps straight to its end value.
    private fun interpolateInt(range: IntRange, progress: Float): Int {
        if (range.first < range.last) {
            // E.g. 0..100 at progress 0.25 gives 25, truncated toward zero.
            return ((range.last - range.first) * progress + range.first).toInt()
        }
        val res = (range.first - (range.first - range.last) * progress).toInt()
        // For 834..-1 at progress 0.5 the raw 416 is above -1, so -1 is returned at once and the
        // card snaps to MATCH_PARENT.
        return if (res > range.last) range.last else res
    }

    /**
     * Builds a fresh state for each frame; margins and height are truncated to whole pixels.
     */
    private fun interpolateState(pair: Pair<ViewState, ViewState>, progress: Float): ViewState {
        return ViewState(
            interpolateFloat(pair.first.cornerRadius..pair.second.cornerRadius, progress),
            interpolateInt(pair.first.hMargins..pair.second.hMargins, progress),
            interpolateInt(pair.first.vMargins..pair.second.vMargins, progress),
            interpolateInt(pair.first.height..pair.second.height, progress),
            // The bias switches to the target halfway through the animation.
            if (progress < 0.5f) {
                pair.first.vBias
            } else {
                pair.second.vBias
            },
        )
    }

    /**
     * Null arguments leave a field unchanged; the result is applied at once, with no animation.
     */
    private fun updateState(
        cornerRadius: Float?,
        vMargins: Int?,
        hMargins: Int?,
        height: Int?,
        vBias: VerticalBias?
    ) {
        cornerRadius?.let { viewState.cornerRadius = it }
        vMargins?.let { viewState.vMargins = it }
        hMargins?.let { viewState.hMargins = it }
        height?.let { viewState.height = it }
        vBias?.let { viewState.vBias = it }
        applyLayout()
    }

    /**
     * Converts a non-fullscreen size event to pixels and animates over 200 ms; any field the event
     * omits keeps its current value.
     */
    private fun angle(event: WebCardEvent.SetPopupSize) {
        val cornerRadius: Float?
        val vMargins: Int?
        val hMargins: Int?
        val height: Int?
        root.setBackgroundRes(R.drawable.passport_bg_webcard)
        // An unrecognised mode yields null, which keeps the current vertical position.
        val position: VerticalBias? = when (event.mode) {
            "top" -> VerticalBias.Top
            "center" -> VerticalBias.Mid
            "bottom" -> VerticalBias.Bottom
            else -> null
        }
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "position $position")
        }
        // E.g. a radius of 12 at density 2.5 becomes 30 px; margins and height are truncated to
        // Int.
        cornerRadius = event.cornerRadius?.let { it.toFloat() * displayMetrics.density }
        vMargins = event.verticalMargins?.let { (it.toFloat() * displayMetrics.density).toInt() }
        hMargins = event.horizontalMargins?.let { (it.toFloat() * displayMetrics.density).toInt() }
        height = event.height?.let { (it.toFloat() * displayMetrics.density).toInt() }
        animateTo(
            cornerRadius,
            vMargins,
            hMargins,
            height,
            position,
            animationDuration,
        )
    }

    private fun animateToFullscreen(duration: Long) {
        // Zero radius and margins, centred, with height 0, which animateTo turns into
        // MATCH_PARENT.
        animateTo(0F, 0, 0, 0, VerticalBias.Mid, duration)
        // The color is set at once, before any frame of the animation runs.
        root.setBackgroundColorInt(ContextCompat.getColor(activity, R.color.passport_roundabout_background))
    }

    /**
     * Only the vertical margins are refreshed here; height, gravity and outline keep their current
     * values.
     */
    fun setInsets(bars: Insets) {
        topInset = bars.top
        bottomInset = bars.bottom
        val slabRoot = slabUi.root
        (slabRoot.layoutParams as? FrameLayout.LayoutParams)?.apply {
            topMargin = (viewState.vMargins + topInset)
            bottomMargin = (viewState.vMargins + bottomInset)
            slabRoot.layoutParams = this
        }
    }

    fun bindData(slothUiData: SlothUiData) {
        slabProvider.slothUi.show(slothUiData)
    }

    fun dismiss() {
        slabProvider.slothUi.close()
    }

    override fun View.onRootCreated() {
        val slabRoot = slabUi.root
        (slabRoot.layoutParams as? FrameLayout.LayoutParams)?.apply {
            height = viewState.height
            width = FrameLayout.LayoutParams.MATCH_PARENT
            startMargin = viewState.hMargins
            endMargin = viewState.hMargins
            topMargin = (viewState.vMargins + topInset)
            bottomMargin = (viewState.vMargins + bottomInset)
            // Gravity is fixed to bottom here, matching the initial Bottom bias; later events
            // change it through applyLayout.
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            slabRoot.layoutParams = this
        }
        slabUi.root.clipToOutline = true
        // Clips the card to a rounded rectangle whose radius is read from viewState each time the
        // outline is requested, which is why applyLayout invalidates it.
        slabUi.root.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, viewState.cornerRadius)
            }
        }
        slabUi.root.requestLayout()
        slabUi.root.invalidateOutline()
    }

    override fun ContextProvider.createRoot(): FrameLayout {
        val layout = FrameLayoutComponent(wrapWithTheme(ctx, 0), 0, 0)
        // The frame is attached only when the provider supports attaching.
        if (this is ViewAttachable) {
            attach(layout)
        }
        layout.setBackgroundRes(R.drawable.passport_bg_webcard)
        with(layout) {
            slabUi.root.initView {}
        }
        return layout
    }

    /**
     * Goes fullscreen with zero duration, so no intermediate frames are visible.
     */
    fun showFullscreen() {
        animateToFullscreen(instantDuration)
    }

    fun onEvent(event: WebCardEvent.SetPopupSize) {
        // Only the literal "fullscreen" mode takes this path; every other mode, including unknown
        // ones, goes through angle.
        if (event.mode == "fullscreen") {
            animateToFullscreen(animationDuration)
        } else {
            angle(event)
        }
    }
}
