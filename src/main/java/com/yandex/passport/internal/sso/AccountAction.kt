/*
 * Holds the last add or delete of an account with its uid and two timestamps; parse builds one
 * from raw fields and returns null rather than throwing.
 */
package com.yandex.passport.internal.sso

import com.yandex.passport.internal.entities.Uid

data class AccountAction(
    val uid: Uid,
    val timestamp: Int,
    val lastAction: AccountActionType,
    val localTimestamp: Long
) {
    enum class AccountActionType {
        ADD,
        DELETE
    }

    companion object {
        fun parse(uidMarshalled: String?, timestamp: Int, lastAction: String?, localTimestamp: Long): AccountAction? {
            // A null uid string or action, or a negative timestamp, rejects the input; zero
            // passes.
            return if (uidMarshalled != null && lastAction != null && timestamp >= 0) {
                val uid = Uid.parse(uidMarshalled)
                if (uid == null) return null
                val accountAction = try {
                    // Matching is exact and case-sensitive, so "ADD" parses but "add" returns
                    // null.
                    AccountActionType.valueOf(lastAction)
                } catch (e: IllegalArgumentException) {
                    return null
                }
                AccountAction(uid, timestamp, accountAction, localTimestamp)
            } else {
                null
            }
        }
    }
}
