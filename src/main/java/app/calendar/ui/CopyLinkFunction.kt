/*
 * Exposes an EventEditViewModel as a () -> Unit value; every call triggers checkPublicAdding on it
 * and returns nothing.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class CopyLinkFunction(
    receiver: Any,
) : FunctionReference(
    0,
    receiver,
    EventEditViewModel::class.java,
    "copyLink",
    "copyLink()V",
    0,
), () -> Unit {
    override fun invoke() {
        copyLink()
    }

    fun copyLink() {
        (receiver as EventEditViewModel).checkPublicAdding()
    }
}
