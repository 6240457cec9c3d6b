package status

import account.AccountUid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** An account's status, as the account slider marks it on the avatar. */
enum class Status {
    Live,
    Alarm,
    Sleep,
    Available,
    DoNotDisturb,
    Away,
}

/** Gives the flow of an account's unread counter. */
fun interface CounterFactory {
    fun counterFor(uid: AccountUid): StateFlow<*>
}

/** Gives the flow of an account's status; null while there is none. */
fun interface StatusFactory {
    fun statusFor(uid: AccountUid): Flow<Status?>
}
