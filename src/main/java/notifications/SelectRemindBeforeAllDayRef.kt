/*
 * Binds selectRemindBeforeAllDay of one ReminderViewModel as a callback taking the chosen
 * AllDayUnit.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.AllDayUnit
import reminder2.ReminderViewModel

internal class SelectRemindBeforeAllDayRef(
    receiver: Any?
) : FunctionReferenceImpl(
        1,
        receiver,
        ReminderViewModel::class.java,
        "selectRemindBeforeAllDay",
        "selectRemindBeforeAllDay(Lcom/yandex/calendar/reminders/settings/RemindBeforeAllDay;)V",
        0
    ),
    (AllDayUnit) -> Unit {
    /**
     * The chosen AllDayUnit goes straight to the view model, and a null receiver or one of another
     * type makes the cast throw.
     */
    override fun invoke(p1: AllDayUnit) {
        (receiver as ReminderViewModel).selectRemindBeforeAllDay(p1)
    }
}
