/*
 * Binds selectRemindTime of one ReminderViewModel as a callback taking one Int.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderViewModel

internal class SelectRemindTimeRef(
    receiver: Any?
) : FunctionReferenceImpl(
        1,
        receiver,
        ReminderViewModel::class.java,
        "selectRemindTime",
        "selectRemindTime(I)V",
        0
    ),
    (Int) -> Unit {
    /**
     * The Int is forwarded unchanged, and the cast throws for a null receiver.
     */
    override fun invoke(p1: Int) {
        (receiver as ReminderViewModel).selectRemindTime(p1)
    }
}
