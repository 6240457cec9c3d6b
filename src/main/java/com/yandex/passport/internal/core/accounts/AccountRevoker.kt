/*
 * Revokes an account and, when the REMOVE_RELATED_ACCOUNTS flag is on and the account has a uid,
 * every member account the repository reports for it. The account comes straight from Params or is
 * looked up by uid in the stored account list. That list is read once per instance and reused.
 * Every revocation goes through AccountsUpdater.revokeAccount with the same announcing, token and
 * place options.
 */
package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountList
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.report.reporters.MasterTokenRevokedPlace

/**
 * Revokes an account together with its member accounts.
 */
class AccountRevoker(
    private val accountsUpdater: AccountsUpdater,
    private val memberAccountRepository: MemberAccountRepository,
    private val immediateAccountsRetriever: AccountsStore,
    private val flagRepository: ExperimentFlagResolver
) {

    data class Params(
        val accountSpec: AccountSpec,
        val ssoAnnouncingRequired: Boolean,
        val shouldRevokeToken: Boolean,
        val revokePlace: MasterTokenRevokedPlace
    )

    sealed class AccountSpec {
        data class AccountUid(val uid: Uid) : AccountSpec()
        data class Account(val account: MasterAccount) : AccountSpec()
    }

    /**
     * The store is read on first access and cached for this instance's lifetime, so later store
     * changes are not seen.
     */
    private val lazyAccount = lazy { immediateAccountsRetriever.retrieveAccounts() }

    private val accounts: AccountList
        get() = lazyAccount.value

    suspend fun revokeAccounts(params: Params) {
        val (accountSpec, ssoAnnouncingRequired, shouldRevokeToken, revokePlace) = params
        val accountForRevoke = when (accountSpec) {
            is AccountSpec.Account -> accountSpec.account
            is AccountSpec.AccountUid -> {
                // An unknown uid ends the call silently, with nothing revoked.
                accounts.findAccountByUid(accountSpec.uid) ?: return
            }
        }
        val masterUid = accountForRevoke.uid
        // With no uid or the flag off, only the requested account is revoked.
        if (masterUid == null || !flagRepository.getValue(AnnouncingFlag.REMOVE_RELATED_ACCOUNTS)) {
            accountsUpdater.revokeAccount(accountForRevoke, ssoAnnouncingRequired, shouldRevokeToken, revokePlace)
        } else {
            // Member accounts missing from the cached list are dropped by mapNotNull.
            val memberAccounts = memberAccountRepository.getMemberAccounts(masterUid, accounts).mapNotNull { account ->
                accounts.findAccountByUid(account.uid)
            }
            // Every member account is revoked; remember whether the requested one was among them
            var memberAccountForRevoke = false
            for (memberAccount in memberAccounts) {
                accountsUpdater.revokeAccount(memberAccount, ssoAnnouncingRequired, shouldRevokeToken, revokePlace)
                // Matching uses commonUid, so the requested account is not revoked a second time
                // below.
                if (memberAccount.commonUid == accountForRevoke.commonUid) {
                    memberAccountForRevoke = true
                }
            }
            if (!memberAccountForRevoke) {
                accountsUpdater.revokeAccount(accountForRevoke, ssoAnnouncingRequired, shouldRevokeToken, revokePlace)
            }
        }
    }
}
