/*
 * Syncs accounts with another SSO application by last-action timestamps. ssoAccounts builds the
 * list this side offers, and syncAction pulls the other side's list through the provider client.
 * syncAccounts applies each remote entry whose timestamp is newer than the local one, then records
 * it as the local last action, so a later pass skips it.
 */
package com.yandex.passport.internal.sso.announcing

import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountRevoker
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.core.accounts.AccountsStore
import com.yandex.passport.internal.helper.AccountLastActionHelper
import com.yandex.passport.internal.report.reporters.MasterTokenRevokedPlace
import com.yandex.passport.internal.sso.AccountAction
import com.yandex.passport.internal.sso.SsoAccount
import com.yandex.passport.internal.sso.SsoContentProviderClient
import com.yandex.passport.internal.sso.SsoEligibilityChecker
import com.yandex.passport.internal.sso.SsoExperimentDisabledException
import kotlinx.coroutines.runBlocking

/**
 * Brings the accounts of this application and of another one to the same state: for each
 * account, the side whose last action is newer wins. An account added there is saved here; one
 * deleted there is removed here (its token is not revoked: the other side did that).
 */
class SsoAccountsSyncHelper internal constructor(
    private val accountsSaver: AccountsSaver,
    private val accountRevoker: AccountRevoker,
    private val accountsStore: AccountsStore,
    private val accountLastActionHelper: AccountLastActionHelper,
    private val ssoContentProviderClient: SsoContentProviderClient,
    private val ssoEligibilityChecker: SsoEligibilityChecker,
    private val eventReporter: EventReporter,
) {

    /**
     * The lowercased name forms the analytics event of a save, e.g. INSERT gives "sso.insert".
     */
    enum class SyncReason { BOOTSTRAP, INSERT }

    /** This application's accounts with their last actions; a deleted one carries no row. */
    val ssoAccounts: List<SsoAccount>
        get() {
            val accounts = accountsStore.retrieveAccounts()
            // One entry per recorded last action, so an account with no recorded action is not
            // offered.
            return accountLastActionHelper.getLastActions().map { action ->
                val row = if (action.lastAction == AccountAction.AccountActionType.ADD) {
                    // An ADD whose account is no longer in the store also gets a null row.
                    accounts.findAccountByUid(action.uid)?.toAccountRow()
                } else {
                    null
                }
                SsoAccount(action, row)
            }
        }

    /** Fetches the accounts of [packageName] and syncs them. */
    fun syncAction(packageName: String, reason: SyncReason) {
        // Provider-client failures (untrusted package, no answer, error bundle) propagate to the
        // caller.
        syncAccounts(ssoContentProviderClient.getAccounts(packageName), packageName, reason)
    }

    fun syncAccounts(accounts: List<SsoAccount>, packageName: String, reason: SyncReason) {
        // Checked before any change, so with the experiment off neither the store nor the last
        // actions are touched.
        if (!ssoEligibilityChecker.isSsoEnabled()) {
            throw SsoExperimentDisabledException()
        }
        for (remote in accounts) {
            val remoteAction = remote.accountAction
            val local = accountLastActionHelper.getLastAction(remoteAction.uid)
            // Ties go to the local side: local 1000 against remote 1000 is skipped, and remote
            // 1001 is applied.
            if (local != null && local.timestamp >= remoteAction.timestamp) continue
            when (remoteAction.lastAction) {
                AccountAction.AccountActionType.ADD -> {
                    // An entry without a row, or whose row is not a ModernAccount, is skipped
                    // before its action is recorded, so it is tried again on a later sync.
                    val account = remote.accountRow?.toAccount() as? ModernAccount ?: continue
                    accountsSaver.save(account, AnalyticsEvents.Event("sso.${reason.name.lowercase()}"))
                }
                // runBlocking makes the suspend revoke finish before the action is recorded, and
                // announcing is off, so this removal is not sent back out.
                AccountAction.AccountActionType.DELETE -> runBlocking {
                    accountRevoker.revokeAccounts(
                        AccountRevoker.Params(
                            AccountRevoker.AccountSpec.AccountUid(remoteAction.uid),
                            ssoAnnouncingRequired = false,
                            shouldRevokeToken = false,
                            revokePlace = MasterTokenRevokedPlace.SSO_ACCOUNT_SYNC,
                        )
                    )
                }
            }
            // The copy keeps the remote timestamp used in the comparison above, and only
            // localTimestamp gets this device's clock.
            accountLastActionHelper.putLastAction(remoteAction.copy(localTimestamp = System.currentTimeMillis()))
        }
    }
}
