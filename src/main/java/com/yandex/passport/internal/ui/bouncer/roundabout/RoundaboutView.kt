/*
 * Lays out the chooser's inner screen as a vertical stack. A header frame, with the slot in the
 * middle and the close button at its end, sits above a RecyclerView showing the adapter's rows.
 * The slot holder, close button and list exist from construction, so callers can reach them before
 * createRoot places them.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.slot.SlotHolder
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import com.evraro.slab.SlotView
import com.yandex.passport.R

/**
 * The account chooser's inner views: the header (its slot, where [InnerSlab] puts the logo or the
 * title, and the close button) over the list of rows that [adapter] binds.
 */
internal class RoundaboutView(
    activity: Activity,
    private val adapter: RoundaboutAdapter,
) : LazyRootView(activity) {

    val slotHolder = SlotHolder(SlotView(activity))

    val closeButton: ImageView = ImageView(activity).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        contentDescription = activity.getString(R.string.passport_button_close_for_error)
    }

    val list: RecyclerView = RecyclerView(activity)

    /**
     * This must run at most once per instance. It adds the fields' own views to new parents, and
     * Android throws IllegalStateException for a view that already has a parent.
     */
    override fun ContextProvider.createRoot(): View {
        list.layoutManager = LinearLayoutManager(ctx)
        list.adapter = adapter
        val header = FrameLayout(ctx).apply {
            // The slot is centred in the full header width, not in the space beside the close
            // button.
            addView(slotHolder.rootView(), FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
            addView(closeButton, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(header, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(list, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }
}
