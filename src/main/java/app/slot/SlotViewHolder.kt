/*
 * Serves as its root the view of a SlotHolder wrapping a new SlotView, and subclasses cannot
 * override getRoot.
 */
package app.slot

import android.content.Context
import android.view.View
import app.ui.base.RootViewProvider
import com.evraro.slab.SlotView

abstract class SlotViewHolder(private val context: Context): RootViewProvider {

  val slot = SlotHolder(SlotView(context))

  final override fun getRoot(): View {
    return slot.rootView()
  }
}
