/*
 * Models the entries of an account list as either a CommonAccount, which wraps a MasterAccount and
 * its badges and takes both uids from it, or a MemberAccount, which carries its own uid, a
 * separate masterUid and its display fields directly. The companion's filterMasterAccounts pulls
 * the wrapped MasterAccount objects out of a mixed list.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.AccountType
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.badges.LocalizedBadge

sealed class AccountItem {
    abstract val masterUid: Uid

    abstract val uid: Uid

    data class CommonAccount(
        val masterAccount: MasterAccount,
        val badges: List<LocalizedBadge>
    ) : AccountItem() {
        override val masterUid: Uid = masterAccount.uid
        /**
         * Both uids come from the same MasterAccount, so for this case masterUid always equals
         * uid.
         */
        override val uid: Uid = masterAccount.uid
    }

    /**
     * Unlike CommonAccount, uid and masterUid are passed in separately and may differ.
     */
    data class MemberAccount(
        override val uid: Uid,
        override val masterUid: Uid,
        val displayLogin: String?,
        val publicName: String?,
        val phoneNumber: String,
        val avatarUrl: String?,
        val accountType: AccountType,
        val hasPlus: Boolean,
        val badges: List<LocalizedBadge>
    ) : AccountItem()

    companion object {
        fun filterMasterAccounts(list: List<AccountItem>): List<MasterAccount> {
            // Keeps list order and drops every MemberAccount; for example [Common(a), Member,
            // Common(b)] yields [a, b], and an empty list yields an empty list.
            return list.mapNotNull { item ->
                when (item) {
                    is CommonAccount -> item.masterAccount
                    else -> null
                }
            }
        }
    }
}
