/*
 * Adapts onSaveClick of one ReminderViewModel, which returns a Boolean, into a no-argument Unit
 * callback.
 */
package notifications

import kotlin.jvm.internal.AdaptedFunctionReference
import reminder2.ReminderViewModel

internal class SaveClickRef(
    receiver: Any?
) : AdaptedFunctionReference(
        0,
        receiver,
        ReminderViewModel::class.java,
        "onSaveClick",
        "onSaveClick()Z",
        8
    ),
    () -> Unit {
    /**
     * The Boolean result is dropped here.
     */
    override fun invoke() {
        (receiver as ReminderViewModel).onSaveClick()
    }
}
