/*
 * Binds onDismissRemindInAllDay of one ReminderViewModel as a no-argument dismiss callback.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderViewModel

internal class DismissRemindInAllDayRef(
    receiver: Any?
) : FunctionReferenceImpl(
        0,
        receiver,
        ReminderViewModel::class.java,
        "onDismissRemindInAllDay",
        "onDismissRemindInAllDay()V",
        0
    ),
    () -> Unit {
    /**
     * Forwards to the bound receiver, and the cast throws for a null receiver or one of another
     * type.
     */
    override fun invoke() {
        (receiver as ReminderViewModel).onDismissRemindInAllDay()
    }
}
