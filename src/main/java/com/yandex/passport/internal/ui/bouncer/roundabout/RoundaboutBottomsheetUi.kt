package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.slot.SlotHolder
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import com.evraro.slab.SlotView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.passport.R

/**
 * The account chooser shown as a bottom sheet: [root] is the dimmed backdrop, the sheet (at most
 * [RoundaboutController.maxWidth] wide, at the bottom) holds the slot where the chooser's inner
 * slab goes, and [bottomSheetBehavior] moves it.
 */
internal class RoundaboutBottomsheetUi(activity: Activity) : LazyRootView(activity) {

    val slotHolder = SlotHolder(SlotView(activity))

    private val sheet = FrameLayout(activity).apply {
        setBackgroundResource(R.color.passport_roundabout_background)
        addView(slotHolder.rootView(), FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior<FrameLayout>().apply {
        isHideable = true
        skipCollapsed = true
    }

    override fun ContextProvider.createRoot(): View = CoordinatorLayout(ctx).apply {
        setBackgroundColor(Color.argb(0x66, 0, 0, 0))
        val width = minOf(ctx.resources.displayMetrics.widthPixels, RoundaboutController.maxWidth)
        val params = CoordinatorLayout.LayoutParams(width, WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            behavior = bottomSheetBehavior
        }
        addView(sheet, params)
    }
}
