/*
 * Adapts an EventEditViewModel into a (String) -> Unit callback; each call hands the time zone id
 * to setTimeZone on it.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class SetTimeZoneIdFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "setTimeZoneId",
    "setTimeZoneId(Ljava/lang/String;)V",
    0,
), (String) -> Unit {
    override fun invoke(timeZoneId: String) {
        setTimeZoneId(timeZoneId)
    }

    /**
     * The id string is not parsed or checked here, so its validity is left to setTimeZone.
     */
    fun setTimeZoneId(timeZoneId: String) {
        (receiver as EventEditViewModel).setTimeZone(timeZoneId)
    }
}
