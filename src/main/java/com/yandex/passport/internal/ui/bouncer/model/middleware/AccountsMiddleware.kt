/*
 * Turns each account-loading request from the bouncer screen into a sorting request that carries
 * the full list of accounts to show. For every matching account it gathers badges and, for
 * non-child accounts, the UIDs of their children. When a flag is on, it adds family members who
 * are not logged in. It also works out which account the login properties point to and which
 * account phone binding refers to. Badge, account and child lookups all come from injected use
 * cases, and one snapshot of accounts is shared across every lookup.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import android.text.TextUtils
import com.yandex.passport.common.mvi.FlowTransformer
import com.yandex.passport.internal.AccountList
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.AssignedBadgesUseCase
import com.yandex.passport.internal.badges.Badge
import com.yandex.passport.internal.badges.BadgeFilter
import com.yandex.passport.internal.badges.FetchBadgesUseCase
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.AccountItem
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerParameters
import com.yandex.passport.internal.ui.common.hasPlus
import com.yandex.passport.internal.usecase.FilterAccountsUseCase
import com.yandex.passport.internal.usecase.LoadFilteredAccountsUseCase
import com.yandex.passport.internal.usecase.ui.GetChildUidsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class AccountsMiddleware(
    private val loadAccountsUseCase: LoadFilteredAccountsUseCase,
    private val getChildrenInfoUseCase: GetChildUidsUseCase,
    private val getAllowedBadgesUseCase: FetchBadgesUseCase,
    private val getBadgesForAccountUseCase: AssignedBadgesUseCase,
    private val getNotLoggedInMembersUseCase: FilterAccountsUseCase,
    private val flagRepository: ExperimentFlagResolver,
) : FlowTransformer<BouncerAction, BouncerAction> {

    /**
     * Any action other than LoadAccounts is dropped here. Each LoadAccounts action suspends in map
     * until its state is built, so requests are handled one at a time and in order.
     */
    override fun transformFlow(actions: Flow<BouncerAction>): Flow<BouncerAction> =
        actions
            .filterIsInstance<BouncerAction.LoadAccounts>()
            .map { BouncerAction.SortAccounts(buildState(it)) }

    private suspend fun loadBadges(
        allowedBadgesForGroups: List<Badge>,
        accountsSnapshot: AccountList,
        account: MasterAccount,
    ): List<Badge> {
        // If no badges are allowed for any group, the use case is not called at all.
        if (allowedBadgesForGroups.isEmpty()) {
            return emptyList()
        }
        val row = accountsSnapshot.findRowByAccount(account.account)
        // An account with no row in the snapshot, or a row without a user info body, gets no
        // badges.
        val rawUserInfo = row?.userInfoBody ?: return emptyList()

        // getOrThrow rethrows a failure, which ends buildState and the flow with that exception.
        return getBadgesForAccountUseCase.execute(
            AssignedBadgesUseCase.Params(rawUserInfo, allowedBadgesForGroups)
        ).getOrThrow()
    }

    private fun findAccountForHint(
        accountsSnapshot: AccountList,
        loginProperties: LoginProperties,
    ): MasterAccount? {
        val uid = loginProperties.uid
        // A UID takes precedence over a login. If a UID is given but not found, this returns null
        // without trying the login.
        if (uid != null) {
            return accountsSnapshot.findAccountByUid(uid)
        }

        val login = loginProperties.login
        if (login != null) {
            return accountsSnapshot.findAccountByName(login)
        }

        return null
    }

    /**
     * Because && binds tighter than ||, a login that is not empty gives true even when no account
     * matched. For example, uid null with login "a" and no match gives true while the selected
     * account stays null.
     */
    private fun hasLoginHint(
        loginProperties: LoginProperties,
        matchingAccount: MasterAccount?,
    ): Boolean = loginProperties.uid != null && matchingAccount != null ||
            !TextUtils.isEmpty(loginProperties.login)

    private suspend fun buildState(action: BouncerAction.LoadAccounts): BouncerParameters {
        val loginProperties = action.loginProperties
        val loadedAccounts = loadAccountsUseCase.execute(
            LoadFilteredAccountsUseCase.Params(
                filter = loginProperties.filter,
                isSocialAuthorizationEnabled = loginProperties.uiProperties.isSocialAuthorizationEnabled
            )
        )
        val accountsSnapshot = loadedAccounts.accountsSnapshot
        val accounts = loadedAccounts.relevantAccounts
        val accountForHint = findAccountForHint(accountsSnapshot, loginProperties)
        // The allowed badges are fetched once and shared by both kinds of account in the list. A
        // failure here is rethrown.
        val allowedBadgesForGroups = getAllowedBadgesUseCase.execute(Unit).getOrThrow()

        val accountList = mutableListOf<AccountItem>()
        val childInfo = mutableMapOf<String, List<Uid>>()
        // Common accounts keep the order of relevantAccounts, and member accounts are appended
        // after all of them.
        for (account in accounts) {
            val badges = loadBadges(allowedBadgesForGroups, accountsSnapshot, account)
            accountList.add(AccountItem.CommonAccount(account, badges))

            // Children are looked up only for parent accounts. The result is keyed by account
            // name, so a later account with the same name overwrites an earlier entry, and a
            // failed lookup leaves no entry.
            if (!account.isChild) {
                val childUids = getChildrenInfoUseCase.execute(
                    GetChildUidsUseCase.Params(
                        parentName = account.name,
                        parentEnvironment = account.uid.environment,
                        filter = loginProperties.filter,
                    )
                )
                if (childUids.isSuccess) {
                    childInfo[account.name] = childUids.getOrThrow()
                }
            }
        }

        // The bind-phone account is searched in the whole snapshot, so it may be an account that
        // the filter left out.
        val bindPhoneAccount: MasterAccount? = loginProperties.bindPhoneProperties?.uid?.let {
            accountsSnapshot.findAccountByUid(it)
        }

        // Family members that are not logged in are shown only when the flag is on
        if (flagRepository.get(AnnouncingFlag.showNotLoggedInMembers)) {
            // Accounts without an optional UID add nothing to the master UIDs, while every
            // account's UID counts as logged in.
            val relevantMasterUids = accounts.mapNotNull { it.optionalUid }
            val relevantUids = accounts.map { it.uid }
            val notLoggedInMembers = getNotLoggedInMembersUseCase.filterAccounts(
                FilterAccountsUseCase.Params(
                    filter = loginProperties.filter,
                    masterUids = relevantMasterUids,
                    loggedInUids = relevantUids,
                    accountsSnapshot = accountsSnapshot
                )
            )
            for (it in notLoggedInMembers) {
                val uid = it.uid
                val masterUid = it.masterUid
                // Only badges that are both assigned to the member and allowed for the groups are
                // kept.
                val badges = BadgeFilter.selectAssigned(allowedBadgesForGroups, it.badges)
                accountList.add(
                    AccountItem.MemberAccount(
                        uid = uid,
                        masterUid = masterUid,
                        displayLogin = it.displayLogin,
                        publicName = it.publicName,
                        phoneNumber = it.phoneNumber,
                        avatarUrl = it.avatarUrl,
                        accountType = it.accountType,
                        hasPlus = it.hasPlus,
                        badges = badges,
                    )
                )
            }
        }

        // Account change is always allowed, whatever the login properties say.
        return BouncerParameters(
            loginProperties = loginProperties,
            accounts = accountList,
            childInfoAccount = childInfo,
            selectedAccount = accountForHint,
            bindPhoneAccount = bindPhoneAccount,
            isRelogin = hasLoginHint(loginProperties, accountForHint),
            isAccountChangeAllowed = true,
        )
    }
}
