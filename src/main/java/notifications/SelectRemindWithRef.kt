/*
 * Binds selectRemindWith of one ReminderViewModel as a callback taking the chosen ReminderChannel.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderChannel
import reminder2.ReminderViewModel

internal class SelectRemindWithRef(
    receiver: Any?
) : FunctionReferenceImpl(
        1,
        receiver,
        ReminderViewModel::class.java,
        "selectRemindWith",
        "selectRemindWith(Lcom/yandex/calendar/reminders/settings/RemindWith;)V",
        0
    ),
    (ReminderChannel) -> Unit {
    /**
     * The chosen channel goes straight to the view model, and the cast throws if the receiver is
     * null or of another type.
     */
    override fun invoke(p1: ReminderChannel) {
        (receiver as ReminderViewModel).selectRemindWith(p1)
    }
}
