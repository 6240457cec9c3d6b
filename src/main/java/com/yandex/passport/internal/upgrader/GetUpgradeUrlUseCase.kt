package com.yandex.passport.internal.upgrader

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.util.runCatchingCancellable
import com.yandex.passport.data.network.GetUserInfoRequest
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

/**
 * The page where an account is completed to a full one: the completion URL of the account's
 * short info. Fails for an unknown uid or an account the backend offers no completion for.
 */
internal class GetUpgradeUrlUseCase(
    private val accountsRetriever: AccountsRetriever,
    private val completeStatusRequest: GetUserInfoRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val contextUtils: PassportAppInfo,
) {

    suspend operator fun invoke(uid: Uid): Result<CommonUrl> = execute(uid)

    suspend fun execute(uid: Uid): Result<CommonUrl> {
        val account = runCatchingCancellable {
            checkNotNull(accountsRetriever.retrieve().findAccountByUid(uid)) { "no account $uid" }
        }.getOrElse { return Result.failure(it) }
        val params = GetUserInfoRequest.Params(
            account.masterToken,
            environmentDataMapper.map(uid.environment),
            account.locationId,
            contextUtils.localeLanguage,
            null,
        )
        return completeStatusRequest.execute(params).mapCatching {
            CommonUrl(checkNotNull(it.completeStatus?.completionUrl) { "no completion url for $uid" })
        }
    }
}
