/*
 * Binds onDismissRemindBefore of one ReminderViewModel as a no-argument dismiss callback.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderViewModel

/**
 * Equality comes from the values passed up here plus the receiver, so two instances on one view
 * model compare equal.
 */
internal class DismissRemindBeforeRef(
    receiver: Any?
) : FunctionReferenceImpl(
        0,
        receiver,
        ReminderViewModel::class.java,
        "onDismissRemindBefore",
        "onDismissRemindBefore()V",
        0
    ),
    () -> Unit {
    override fun invoke() {
        (receiver as ReminderViewModel).onDismissRemindBefore()
    }
}
