/*
 * Picks an account to sign in automatically from a supplied list, or returns null when none
 * qualifies. doExecute reports the mode first, then chooses a path by mode. Exactly-one mode
 * accepts only a single-account list. One-or-more mode ranks accounts by assigned badge count and
 * takes the first that passes the checks. Both paths read per-uid auto-login settings from
 * preference storage and confirm that a client token can be obtained. Failures become a failed
 * Result, except non-timeout cancellation, which is rethrown.
 */
package com.yandex.passport.internal.autologin

import com.yandex.passport.api.AccountMode
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.logger.PassportLogLevel
import com.yandex.passport.internal.AccountList
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.AssignedBadgesUseCase
import com.yandex.passport.internal.badges.Badge
import com.yandex.passport.internal.badges.FetchBadgesUseCase
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.ModeEventReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

internal open class AutoLoginUseCase(
    dispatchers: CoroutineDispatchers,
    private val preferenceStorage: PreferenceStorage,
    private val properties: PassportProperties,
    private val autoLoginReporter: ModeEventReporter,
    private val accountsRetriever: AccountsRetriever,
    private val allowedBadgesUseCase: FetchBadgesUseCase,
    private val badgesForAccountUseCase: AssignedBadgesUseCase,
    private val getClientTokenUseCase: GetClientTokenUseCase
) : UseCase<AutoLoginUseCase.Params, MasterAccount?>(dispatchers.default) {

    data class Params(
        val mode: AccountMode,
        val masterAccounts: List<MasterAccount>,
    )

    override suspend fun doExecute(params: Params): Result<MasterAccount?> {
        return try {
            // The current uid is reported only when it belongs to one of the supplied accounts, so
            // a stale or absent stored uid adds no id report.
            autoLoginReporter.reportModeEnd(params.mode)
            val uid = preferenceStorage.getCurrentUid()
            if (params.masterAccounts.any { it.uid == uid }) {
                autoLoginReporter.reportModeWithId(params.mode, uid?.value)
            }
            Result.success(
                when (params.mode) {
                    AccountMode.EXACTLY_ONE_ACCOUNT -> selectSingleAccount(params)
                    AccountMode.ONE_OR_MORE_ACCOUNT -> selectAccounts(params)
                }
            )
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            // Other cancellation is rethrown so the caller's coroutine cancellation propagates
            // rather than being swallowed into a Result.
            throw e
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    /**
     * Only a list of exactly one account can succeed; for example, two accounts report the mode
     * start and return null without any token request.
     */
    private suspend fun selectSingleAccount(params: Params): MasterAccount? {
        if (params.masterAccounts.size != 1) {
            autoLoginReporter.reportModeStart(params.mode)
            return null
        }
        val masterAccount = params.masterAccounts.first()
        // An account whose stored auto-login setting is enabled yields null here, and no client
        // token is requested.
        if (isAutoLoginEnabled(masterAccount)) {
            autoLoginReporter.reportModeDuration(params.mode, masterAccount.uid.value)
            return null
        }

        return if (!checkAuthToken(masterAccount)) {
            autoLoginReporter.reportModeDuration(params.mode, masterAccount.uid.value)
            return null
        } else {
            masterAccount
        }
    }

    /**
     * Returns the subset of allowed badges assigned to this account; an empty allowed list, an
     * account not found in the list, missing user info or a failed lookup each give an empty list.
     */
    private suspend fun getAllowedBadges(
        allowedBadges: List<Badge>,
        accountsList: AccountList,
        masterAccount: MasterAccount
    ): List<Badge> {
        if (allowedBadges.isEmpty()) return emptyList()
        val userInfo = accountsList.findRowByAccount(masterAccount.account)?.userInfoBody
        return userInfo?.let { badgesForAccountUseCase(AssignedBadgesUseCase.Params(it, allowedBadges)).getOrNull() } ?: emptyList()
    }

    private fun isAutoLoginEnabled(masterAccount: MasterAccount): Boolean {
        return preferenceStorage.autoLoginSettingsFor(masterAccount.uid).isEnabled
    }

    /**
     * Any exception, and missing client credentials for the uid's environment, count as no valid
     * token. Only non-timeout cancellation is thrown.
     */
    private suspend fun checkAuthToken(masterAccount: MasterAccount): Boolean {
        return try {
            val clientCredentials =
                properties.findClientCredentials(masterAccount.uid.environment)
                    ?: return false
            val getClientTokenUseCaseParams = GetClientTokenUseCase.Params(
                masterAccount = masterAccount,
                clientCredentials = clientCredentials,
                forceNew = false
            )

            getClientTokenUseCase(getClientTokenUseCaseParams).getOrThrow()
            true
        } catch (e: Exception) {
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            if (Logger.isEnabled) {
                Logger.log(PassportLogLevel.ERROR, message = "Error get auth token", throwable = e)
            }
            false
        }
    }

    private suspend fun selectAccounts(params: Params): MasterAccount? {
        // A failed fetch of allowed badges falls back to an empty list, so every account ranks
        // with zero badges.
        val allowedBadges = allowedBadgesUseCase(Unit).getOrDefault(emptyList())
        val accountList = accountsRetriever.retrieve()
        // Badge lookups run one account at a time; if uids repeat, the later account's list
        // replaces the earlier one.
        val masterToBadges = params.masterAccounts.associate { it.uid to getAllowedBadges(allowedBadges, accountList, it) }
        // Accounts with the most badges are tried first
        val masterAccountsSorted =
            params.masterAccounts.sortedByDescending { masterToBadges[it.uid]?.size ?: 0 }

        for (masterAccount in masterAccountsSorted) {
            if (!isAutoLoginEnabled(masterAccount)) {
                val hasValidToken = checkAuthToken(masterAccount)
                if (hasValidToken) {
                    return masterAccount
                }
            }
        }
        // Reached when no account qualified, including an empty list, which reports an empty uid
        // list.
        autoLoginReporter.reportModeUids(
            params.mode,
            masterAccountsSorted.map { it.uid.value.toString() }
        )
        return null
    }
}
