/*
 * Wraps an EventEditViewModel as a Boolean-taking function; the focus flag is forwarded to the
 * view model's own onTitleFocusChanged.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class OnTitleFocusChangedFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "onTitleFocusChanged",
    "onTitleFocusChanged(Z)V",
    0,
), (Boolean) -> Any? {
    /**
     * Returns Unit, which satisfies the declared Any? result type, so callers always get Unit
     * back.
     */
    override fun invoke(focused: Boolean) {
        onTitleFocusChanged(focused)
    }

    /**
     * The focus flag becomes the argument to onTitleFocusChanged.
     */
    fun onTitleFocusChanged(focused: Boolean) {
        (receiver as EventEditViewModel).onTitleFocusChanged(focused)
    }
}
