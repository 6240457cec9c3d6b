/*
 * Stores an account built from an authorization result, then reports analytics and stores any
 * client token that came with it. A ModernAccount is created with a new Stash and the optional
 * overridden name and given to AccountsSaver. Every later step reads from the account that the
 * saver returns, not from the one passed in. The saved account is returned to the caller.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.network.response.AuthorizationResult
import com.yandex.passport.internal.report.reporters.AuthReporter2
import com.yandex.passport.internal.stash.Stash

internal class SaveAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsSaver: AccountsSaver,
    private val databaseHelper: DatabaseHelper,
    private val tokenActionReporter: AuthReporter2,
) : UseCase2<SaveAccountUseCase.Params, ModernAccount>(
    coroutineDispatchers.main
) {

    /**
     * overriddenAccountName is passed unchanged to ModernAccount.create.
     */
    data class Params(
        val environment: Environment2,
        val result: AuthorizationResult,
        val overriddenAccountName: String?,
        val analyticsFromValue: AnalyticsFromValue,
    )

    override suspend fun execute(params: Params): ModernAccount {
        /**
         * The account the saver returns is used from here on, so its uid keys the analytics and
         * the client token.
         */
        val modernAccount = accountsSaver.save(
            ModernAccount.create(
                params.environment,
                params.result.masterToken,
                params.result.userInfo,
                Stash.create(),
                params.overriddenAccountName,
            ),
            params.analyticsFromValue.toEvent(),
        )
        /**
         * Reported after saving, using the saved account's uid, optional uid, master-token flag
         * and location id.
         */
        tokenActionReporter.reportAnalytics(
            modernAccount.uid.value,
            modernAccount.optionalUid?.value,
            modernAccount.userInfo.hasMasterToken,
            params.analyticsFromValue,
            modernAccount.userInfo.locationId,
        )

        /**
         * A client token is stored only when the authorization result carries one; a null token
         * skips this step.
         */
        params.result.clientToken?.let { databaseHelper.putClientToken(modernAccount.uid, it) }

        return modernAccount
    }
}
