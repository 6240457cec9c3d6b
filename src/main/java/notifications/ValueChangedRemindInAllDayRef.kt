/*
 * Binds onValueChangedRemindInAllDay of one ReminderViewModel as a callback taking one Int.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderViewModel

internal class ValueChangedRemindInAllDayRef(
    receiver: Any?
) : FunctionReferenceImpl(
        1,
        receiver,
        ReminderViewModel::class.java,
        "onValueChangedRemindInAllDay",
        "onValueChangedRemindInAllDay(I)V",
        0
    ),
    (Int) -> Unit {
    /**
     * Every value change is forwarded as it arrives, with no debouncing or range check here.
     */
    override fun invoke(p1: Int) {
        (receiver as ReminderViewModel).onValueChangedRemindInAllDay(p1)
    }
}
