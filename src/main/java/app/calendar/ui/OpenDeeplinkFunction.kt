/*
 * Wraps an EventEditViewModel as a (String) -> Unit callback; the string passed in is handed
 * unchanged to openUrl on that view model.
 */
package app.calendar.ui

import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class OpenDeeplinkFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "openDeeplink",
    "openDeeplink(Ljava/lang/String;)V",
    0,
), (String) -> Unit {
    override fun invoke(deeplink: String) {
        openDeeplink(deeplink)
    }

    /**
     * Empty strings are forwarded as well, since nothing is checked here.
     */
    fun openDeeplink(deeplink: String) {
        (receiver as EventEditViewModel).openUrl(deeplink)
    }
}
