/*
 * Binds onDismissRemindBeforeAllDay of one ReminderViewModel as a no-argument dismiss callback.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderViewModel

internal class DismissRemindBeforeAllDayRef(
    receiver: Any?
) : FunctionReferenceImpl(
        0,
        receiver,
        ReminderViewModel::class.java,
        "onDismissRemindBeforeAllDay",
        "onDismissRemindBeforeAllDay()V",
        0
    ),
    () -> Unit {
    /**
     * Forwards to the bound receiver, and the cast fails on any other receiver type.
     */
    override fun invoke() {
        (receiver as ReminderViewModel).onDismissRemindBeforeAllDay()
    }
}
