/*
 * Binds onClickRemindBeforeAllDay of one ReminderViewModel as a no-argument callback.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderViewModel

internal class ClickRemindBeforeAllDayRef(
    receiver: Any?
) : FunctionReferenceImpl(
        0,
        receiver,
        ReminderViewModel::class.java,
        "onClickRemindBeforeAllDay",
        "onClickRemindBeforeAllDay()V",
        0
    ),
    () -> Unit {
    /**
     * The cast throws when the stored receiver is null or of another type.
     */
    override fun invoke() {
        (receiver as ReminderViewModel).onClickRemindBeforeAllDay()
    }
}
