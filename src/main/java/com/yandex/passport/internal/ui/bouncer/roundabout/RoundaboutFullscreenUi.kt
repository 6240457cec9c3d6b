package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import app.slot.SlotHolder
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import com.evraro.slab.SlotView
import com.yandex.passport.R

/**
 * The account chooser shown over the whole screen: its slot (where the chooser's inner slab goes)
 * fills the screen's width up to [RoundaboutController.maxWidth], centred, on the chooser's
 * background.
 */
internal class RoundaboutFullscreenUi(activity: Activity) : LazyRootView(activity) {

    val slotHolder = SlotHolder(SlotView(activity))

    override fun ContextProvider.createRoot(): View = FrameLayout(ctx).apply {
        setBackgroundResource(R.color.passport_roundabout_background)
        val width = minOf(ctx.resources.displayMetrics.widthPixels, RoundaboutController.maxWidth)
        addView(slotHolder.rootView(), FrameLayout.LayoutParams(width, MATCH_PARENT, Gravity.CENTER_HORIZONTAL))
    }
}
