/*
 * Binds onClickRemindIn of one ReminderViewModel as a no-argument callback.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderViewModel

internal class ClickRemindInRef(
    receiver: Any?
) : FunctionReferenceImpl(
        0,
        receiver,
        ReminderViewModel::class.java,
        "onClickRemindIn",
        "onClickRemindIn()V",
        0
    ),
    () -> Unit {
    /**
     * The cast throws if the receiver is null or not a ReminderViewModel.
     */
    override fun invoke() {
        (receiver as ReminderViewModel).onClickRemindIn()
    }
}
