package app.slot

import com.evraro.slab.SlotView

/**
 * Wraps [wrapped] and, once attached, passes it to [onAttach] and detaches itself.
 */
internal class OnAttachSlot(private val wrapped: SlotView, private val onAttach: (view: SlotView) -> Unit) :
    AttachableView() {

    init {
        attach(wrapped)
    }

    override fun onCreate() {
        super.onCreate()
        onAttach.invoke(wrapped)
        // Detaching right after the callback makes onAttach run once per attach.
        detach()
    }

}
