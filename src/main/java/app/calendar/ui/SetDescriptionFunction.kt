/*
 * Adapts an EventEditViewModel into a (String) -> Unit callback; each call hands the string to
 * setDescription on the view model.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class SetDescriptionFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "setDescription",
    "setDescription(Ljava/lang/String;)V",
    0,
), (String) -> Unit {
    override fun invoke(description: String) {
        setDescription(description)
    }

    /**
     * The text is passed as is, including an empty string.
     */
    fun setDescription(description: String) {
        (receiver as EventEditViewModel).setDescription(description)
    }
}
