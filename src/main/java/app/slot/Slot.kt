package app.slot

import android.view.View

/** A place in the view tree that shows one [Slab] at a time and can move on to another. */
interface Slot {
    /** Shows [slab] in place of what the slot shows now and returns the slot that holds it. */
    fun moveTo(slab: Slab): Slot

    /** Called once, on the next move, with the new slab, its view and its slot. */
    fun setListener(listener: (Slab, View, SlabSlot) -> Unit)

    val isAttached: Boolean

    val view: View
}
