/*
 * Fetches a user's info with a master token, maps it into a UserInfo and, when conditions allow,
 * rotates the master token and resolves an account upgrade status. doExecute sends the request,
 * builds a Uid from the mapped uid value and the caller's environment, and then may run
 * BadMasterTokenRotation, whose credentials and new token are attached to the result. The accounts
 * retriever is queried for the stored account both when building rotation params and when
 * resolving the upgrade status.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.GetUserInfoRequest
import com.yandex.passport.data.network.Member
import com.yandex.passport.data.network.UserCompletion.CompleteStatus
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper
import com.yandex.passport.internal.rotation.BadMasterTokenRotation

internal class MegaUserInfoUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getUserInfoRequest: GetUserInfoRequest,
    private val accountsRetriever: AccountsRetriever,
    private val flagRepository: ExperimentFlagResolver,
    private val masterTokenRotationUseCase: BadMasterTokenRotation,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val userInfoDataMapper: UserInfoDataMapper
) : UseCase<MegaUserInfoUseCase.Params, MegaUserInfoUseCase.MegaUserInfo>(coroutineDispatchers.default) {

    /**
     * The checks run in a fixed order, so a status flagged both required and needed yields
     * REQUIRED. An available status yields SKIPPED when no stored account or xTokenIssuedAt is
     * found, or when that value is non-zero; an available status with an issued-at of 0 falls
     * through to NOT_NEEDED.
     */
    private fun resolveUpgradeStatus(status: CompleteStatus, uid: Uid): UpgradeStatus {
        val lastUpdateTime = accountsRetriever.retrieve().findAccountByUid(uid)?.userInfo?.xTokenIssuedAt
        return when {
            status.isRequired -> UpgradeStatus.REQUIRED
            status.isNeeded -> UpgradeStatus.NEEDED
            status.isNotNeeded -> UpgradeStatus.NOT_NEEDED
            status.isAvailable && (lastUpdateTime == null || lastUpdateTime != 0) -> UpgradeStatus.SKIPPED
            else -> UpgradeStatus.NOT_NEEDED
        }
    }

    /**
     * All three must hold: the experiment flag is on, the server asked for a reset, and the
     * environment is not production.
     */
    private fun isRotationRequired(needsRotation: Boolean, environment: Environment): Boolean {
        return flagRepository[AnnouncingFlag.MASTER_TOKEN_ROTATION] && needsRotation && !environment.isProduction
    }

    override suspend fun doExecute(userInfoParams: Params): Result<MegaUserInfo> {
        // A failed request returns its failure at once, so no mapping or rotation is attempted.
        val megaUserInfo = getUserInfoRequest(
            GetUserInfoRequest.Params(
                userInfoParams.masterToken,
                environmentDataMapper.map(userInfoParams.environment),
                userInfoParams.locationId,
                userInfoParams.language,
                userInfoParams.eTag
            )
        ).getOrElse { return Result.failure(it) }

        val userInfo = userInfoDataMapper.map(megaUserInfo.userInfoData)
        // The environment comes from the caller's params, not from the response.
        val uid = Uid.create(userInfoParams.environment, userInfo.uidValue)

        val badMasterToken = megaUserInfo.xTokenClientId
        // Rotation also needs a client id from the response; when it is null, no rotation happens
        // even if a reset was requested.
        val rotationResult = if (isRotationRequired(megaUserInfo.xTokenNeedReset, userInfoParams.environment) && badMasterToken != null) {
            val rotationParams = BadMasterTokenRotation.Params(
                accountsRetriever.retrieve().findAccountByUid(uid),
                userInfoParams.masterToken,
                userInfoParams.environment,
                userInfoParams.locationId,
                badMasterToken,
                uid
            )

            masterTokenRotationUseCase(
                rotationParams
            ).getOrNull()
        } else null

        return Result.success(
            MegaUserInfo(
                UserInfo.withMasterCredentials(userInfo, rotationResult?.masterCredentials),
                megaUserInfo.completeStatus?.let { resolveUpgradeStatus(it, uid) },
                members = megaUserInfo.members,
                newMasterToken = rotationResult?.masterToken
            )
        )
    }

    data class Params(
        val masterToken: MasterToken,
        val environment: Environment,
        val locationId: Long,
        val language: String?,
        val eTag: String?
    )

    /**
     * newMasterToken is non-null only after a successful rotation.
     */
    data class MegaUserInfo(
        val userInfo: UserInfo,
        val passportAccountUpgradeStatus: UpgradeStatus? = null,
        val members: List<Member> = emptyList(),
        val masterMembers: List<MasterAccount> = emptyList(),
        val newMasterToken: MasterToken? = null,
    )
}
