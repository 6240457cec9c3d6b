/*
 * Binds selectRemindBefore of one ReminderViewModel as a callback taking the chosen
 * ReminderInterval.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderInterval
import reminder2.ReminderViewModel

internal class SelectRemindBeforeRef(
    receiver: Any?
) : FunctionReferenceImpl(
        1,
        receiver,
        ReminderViewModel::class.java,
        "selectRemindBefore",
        "selectRemindBefore(Lcom/yandex/calendar/reminders/settings/RemindBefore;)V",
        0
    ),
    (ReminderInterval) -> Unit {
    /**
     * The chosen interval goes straight to the view model, and the cast throws if the receiver is
     * not a ReminderViewModel.
     */
    override fun invoke(p1: ReminderInterval) {
        (receiver as ReminderViewModel).selectRemindBefore(p1)
    }
}
