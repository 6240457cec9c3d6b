/*
 * Wraps an EventEditViewModel as a String-taking callback; each title is forwarded to
 * onTitleChanged on it.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class SetTitleFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "setTitle",
    "setTitle(Ljava/lang/String;)V",
    0,
), (String) -> Any? {
    /**
     * Returns Unit, which fits the declared Any? result type.
     */
    override fun invoke(title: String) {
        setTitle(title)
    }

    fun setTitle(title: String) {
        (receiver as EventEditViewModel).onTitleChanged(title)
    }
}
