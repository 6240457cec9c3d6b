/*
 * Binds selectRemindInAllDay of one ReminderViewModel as a callback taking one Int.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderViewModel

internal class SelectRemindInAllDayRef(
    receiver: Any?
) : FunctionReferenceImpl(
        1,
        receiver,
        ReminderViewModel::class.java,
        "selectRemindInAllDay",
        "selectRemindInAllDay(I)V",
        0
    ),
    (Int) -> Unit {
    /**
     * The Int is forwarded as given, with no range check at this level.
     */
    override fun invoke(p1: Int) {
        (receiver as ReminderViewModel).selectRemindInAllDay(p1)
    }
}
