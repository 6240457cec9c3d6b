/*
 * Binds onClickRemindBefore of one ReminderViewModel as a no-argument callback.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderViewModel

internal class ClickRemindBeforeRef(
    receiver: Any?
) : FunctionReferenceImpl(
        0,
        receiver,
        ReminderViewModel::class.java,
        "onClickRemindBefore",
        "onClickRemindBefore()V",
        0
    ),
    () -> Unit {
    /**
     * Each call forwards to the receiver given at construction, and nothing is cached between
     * calls.
     */
    override fun invoke() {
        (receiver as ReminderViewModel).onClickRemindBefore()
    }
}
