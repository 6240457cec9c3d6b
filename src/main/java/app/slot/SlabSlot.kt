/*
 * Slot bound to one slab and its view; moving to another slab replaces it and passes the new slot
 * to the listener.
 */
package app.slot

import android.view.View

/**
 * A [Slot] for [currentSlab], backed by a view that must already have a parent.
 */
class SlabSlot(private val currentSlab: Slab, private val currentView: View) : Slot {

    private var listener: ((Slab, View, SlabSlot) -> Unit)? = null
    private var attached = false

    /**
     * The same slab instance returns this slot; otherwise replaceWith's result is cast to
     * SlabSlot.
     */
    override fun moveTo(target: Slab): Slot = if (target !== currentSlab) {
        val targetSlot = currentSlab.replaceWith(target) as SlabSlot
        listener?.invoke(target, targetSlot.view, targetSlot)
        listener = null
        attached = true
        targetSlot
    } else this


    override fun setListener(listener: (Slab, View, SlabSlot) -> Unit) {
        this.listener = listener
    }

    override val isAttached: Boolean
        get() = attached

    override val view: View
        get() {
            // Throws IllegalStateException if the view has no parent.
            checkNotNull(currentView.parent)
            return currentView
        }
}
