/*
 * Binds selectRemindIn of one ReminderViewModel as a callback taking one Int.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderViewModel

internal class SelectRemindInRef(
    receiver: Any?
) : FunctionReferenceImpl(
        1,
        receiver,
        ReminderViewModel::class.java,
        "selectRemindIn",
        "selectRemindIn(I)V",
        0
    ),
    (Int) -> Unit {
    /**
     * The value is forwarded as given, and no bounds are checked here.
     */
    override fun invoke(p1: Int) {
        (receiver as ReminderViewModel).selectRemindIn(p1)
    }
}
