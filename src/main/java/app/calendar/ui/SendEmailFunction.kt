/*
 * Exposes an EventEditViewModel as an (EmailParams) -> Unit value; calling it forwards the params
 * to the view model's sendEmail method of the same name.
 */
package app.calendar.ui

import app.email2.EmailParams
import app.eventtime.EventEditViewModel
import kotlin.jvm.internal.FunctionReference

internal class SendEmailFunction(
    receiver: Any,
) : FunctionReference(
    1,
    receiver,
    EventEditViewModel::class.java,
    "sendEmail",
    "sendEmail(Lcom/yandex/calendar/calendarShared/usecases/system/sendEmail/EmailParams;)V",
    0,
), (EmailParams) -> Unit {
    override fun invoke(params: EmailParams) {
        sendEmail(params)
    }

    /**
     * The receiver must be an EventEditViewModel, or the cast throws.
     */
    fun sendEmail(params: EmailParams) {
        (receiver as EventEditViewModel).sendEmail(params)
    }
}
