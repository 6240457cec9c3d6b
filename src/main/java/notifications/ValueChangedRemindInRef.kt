/*
 * Binds onValueChangedRemindIn of one ReminderViewModel as a callback taking one Int.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderViewModel

internal class ValueChangedRemindInRef(
    receiver: Any?
) : FunctionReferenceImpl(
        1,
        receiver,
        ReminderViewModel::class.java,
        "onValueChangedRemindIn",
        "onValueChangedRemindIn(I)V",
        0
    ),
    (Int) -> Unit {
    /**
     * Each change is forwarded as it arrives, without any range check at this level.
     */
    override fun invoke(p1: Int) {
        (receiver as ReminderViewModel).onValueChangedRemindIn(p1)
    }
}
