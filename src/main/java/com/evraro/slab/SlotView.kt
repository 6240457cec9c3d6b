/*
 * A placeholder view that draws nothing and stands in for a slab's view until moveTo is called.
 * moveTo asks the slab to create its view from this placeholder and marks the placeholder as
 * bound. It then wraps the slab and its view in a SlabSlot, passes all three to any listener set
 * beforehand, and returns the new slot. Once bound, setListener, the view getter and a second
 * moveTo all fail their checks.
 */
package com.evraro.slab

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.AbsSavedState
import android.view.View
import app.slot.Slab
import app.slot.SlabSlot
import app.slot.Slot

/**
 * A placeholder view that, once moved to a [Slab], creates the slab's view
 * and hands over to a [SlabSlot].
 */
public class SlotView : View, Slot {

    /**
     * Called at most once, from moveTo, and then cleared so the listener is not kept.
     */
    private var pendingListener: ((Slab, View, SlabSlot) -> Unit)? = null
    private var bound = false

    init {
        // Nothing is drawn, so the view lets the framework skip its onDraw.
        setWillNotDraw(true)
    }

    public constructor(context: Context) : this(context, null, 0, 0)

    public constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        this(context, attrs, defStyleAttr, 0)

    @Suppress("UNUSED_PARAMETER")
    public constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr)

    // -- Slot implementation --------------------------------------------------

    override fun moveTo(slab: Slab): Slot {
        // The placeholder must still be unbound and must sit in a view hierarchy; otherwise check
        // and checkNotNull throw.
        check(!isAttached)
        checkNotNull(parent)
        val slabView = slab.createView(this)
        bound = true
        val slabSlot = SlabSlot(slab, slabView)
        pendingListener?.invoke(slab, slabView, slabSlot)
        pendingListener = null
        return slabSlot
    }

    override fun setListener(listener: (Slab, View, SlabSlot) -> Unit) {
        check(!isAttached)
        pendingListener = listener
    }

    override val isAttached: Boolean get() = bound

    /**
     * The placeholder can be read only while it is unbound and has a parent.
     */
    override val view: View
        get() {
            check(!isAttached)
            checkNotNull(parent)
            return this
        }

    // Saved state is ignored; the view is restored from an empty state.
    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(AbsSavedState.EMPTY_STATE)
    }
}
