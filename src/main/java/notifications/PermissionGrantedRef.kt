/*
 * Binds onPermissionGranted of one ReminderViewModel as a callback taking one Boolean, with arity
 * 1 for that single parameter.
 */
package notifications

import kotlin.jvm.internal.FunctionReferenceImpl
import reminder2.ReminderViewModel

internal class PermissionGrantedRef(
    receiver: Any?
) : FunctionReferenceImpl(
        1,
        receiver,
        ReminderViewModel::class.java,
        "onPermissionGranted",
        "onPermissionGranted(Z)V",
        0
    ),
    (Boolean) -> Unit {
    /**
     * Passes the flag unchanged to the bound view model.
     */
    override fun invoke(p1: Boolean) {
        (receiver as ReminderViewModel).onPermissionGranted(p1)
    }
}
