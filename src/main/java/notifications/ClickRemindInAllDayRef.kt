/*
 * Binds onClickRemindInAllDay of one ReminderViewModel as a no-argument callback.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderViewModel

/**
 * The name and signature passed up serve the reference's equality and reflection, while invoke
 * calls the method directly.
 */
internal class ClickRemindInAllDayRef(
    receiver: Any?
) : FunctionReferenceImpl(
        0,
        receiver,
        ReminderViewModel::class.java,
        "onClickRemindInAllDay",
        "onClickRemindInAllDay()V",
        0
    ),
    () -> Unit {
    override fun invoke() {
        (receiver as ReminderViewModel).onClickRemindInAllDay()
    }
}
