/*
 * Builds a ModernAccount from a master token in one ordered pass on the main dispatcher. It
 * fetches full user info through MegaUserInfoUseCase, reports the login to analytics, writes the
 * account's members to the database and keeps extra per-account values in a Stash. A failed fetch
 * returns early, before any reporting or database write. The account itself is not saved here;
 * only its members are written.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.ClientInfo
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.ui.lang.LanguageUtils
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.report.reporters.AuthReporter2
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.stash.StashCell

internal open class LoginWithMasterTokenUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getAllUserInfoUseCase: MegaUserInfoUseCase,
    private val tokenActionReporter: AuthReporter2,
    private val databaseHelper: DatabaseHelper,
    private val uiLanguage: UiLanguageProvider,
) : UseCase<LoginWithMasterTokenUseCase.Params, ModernAccount>(coroutineDispatchers.main) {

    /**
     * Inputs for one login; socialCode is read only for accounts whose primary alias type is 12,
     * and analyticsFromValue goes to the reporter.
     */
    data class Params(
        val environment: Environment2,
        val locationId: Long,
        val masterToken: MasterToken,
        val socialCode: ClientInfo?,
        val analyticsFromValue: AnalyticsFromValue,
    )

    override suspend fun execute(parameters: Params): Result<ModernAccount> {
        val userLanguage = LanguageUtils.languageCode(uiLanguage.uiLanguage)
        val megaInfoParams = MegaUserInfoUseCase.Params(
            parameters.masterToken, parameters.environment, parameters.locationId, userLanguage, null,
        )
        /**
         * On failure the fetch error is returned unchanged, so nothing is reported or stored.
         */
        val megaInfo = getAllUserInfoUseCase(megaInfoParams).getOrElse { return Result.failure(it) }
        val userInfo = megaInfo.component1()
        tokenActionReporter.reportAnalytics(
            userInfo.uidValue, userInfo.muidValue, userInfo.hasMasterToken, parameters.analyticsFromValue, parameters.locationId
        )
        var stash = Stash.create()
        if (userInfo.primaryAliasType == 12) {
            stash = stash.set(StashCell.MAILISH_SOCIAL_CODE, parameters.socialCode?.code, true)
        }
        /**
         * When the response carries a new master token, it replaces the supplied one.
         */
        val modernAccount = ModernAccount.create(
            parameters.environment,
            megaInfo.newMasterToken ?: parameters.masterToken,
            userInfo, stash, null,
        )
        databaseHelper.saveMembers(modernAccount.accountUid, megaInfo.members)

        /**
         * The upgrade status is stored by its enum ordinal as a string, for example ordinal 2
         * becomes "2".
         */
        return megaInfo.passportAccountUpgradeStatus?.let {
            val upgradedStash = stash.set(StashCell.UPGRADE_STATUS, it.ordinal.toString())
            Result.success(modernAccount.copy(stash = upgradedStash))
        } ?: Result.success(modernAccount)
    }

}
