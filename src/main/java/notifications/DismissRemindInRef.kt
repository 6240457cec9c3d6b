/*
 * Binds onDismissRemindIn of one ReminderViewModel as a no-argument dismiss callback.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderViewModel

internal class DismissRemindInRef(
    receiver: Any?
) : FunctionReferenceImpl(
        0,
        receiver,
        ReminderViewModel::class.java,
        "onDismissRemindIn",
        "onDismissRemindIn()V",
        0
    ),
    () -> Unit {
    /**
     * The cast throws when the stored receiver is not a ReminderViewModel.
     */
    override fun invoke() {
        (receiver as ReminderViewModel).onDismissRemindIn()
    }
}
