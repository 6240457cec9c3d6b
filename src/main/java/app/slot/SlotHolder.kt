package app.slot

import android.view.View
import com.evraro.slab.SlotView

/**
 * Shows one slab at a time in the place of [slotView]: the first slab takes the slot view's place,
 * each later one the place of the slab before it. Before the holder is in a layout, the last slab
 * set is what [rootView] hands out.
 */
class SlotHolder(val slotView: SlotView) {

    private var slab: Slab? = null

    /** The view the holder shows: the current slab's, or the slot view before any slab is set. */
    fun rootView(): View = slab?.view ?: slotView

    /** The view the holder was made with; its context is the screen's. */
    fun hostView(): View = slotView

    fun setSlab(slab: Slab) {
        val shown = this.slab
        when {
            shown == null -> if (slotView.parent != null) slotView.moveTo(slab)
            shown.view.parent != null -> shown.replaceWith(slab)
        }
        this.slab = slab
    }
}
