package com.yandex.passport.internal.usecase

import android.content.Context
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.data.network.UpdateAvatarRequest
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.AccountsStorage
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import java.io.FileNotFoundException

/**
 * Uploads the picture at the given content URL as the account's avatar, then syncs the account so
 * its stored user info carries the new avatar.
 */
internal class UpdateAvatarUseCase(
    private val context: Context,
    coroutineDispatchers: CoroutineDispatchers,
    private val updateAvatarRequest: UpdateAvatarRequest,
    private val accountsRetriever: AccountsRetriever,
    private val accountSynchronizer: AccountsStorage,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<UpdateAvatarUseCase.Params, Unit>(coroutineDispatchers.io) {

    data class Params(val uid: Uid, val url: CommonUrl)

    override suspend fun run(params: Params) {
        val masterAccount = accountsRetriever.retrieve().findAccountByUid(params.uid)
            ?: throw AccountNotFoundException(params.uid)
        val image = context.contentResolver.openInputStream(CommonUrl.toUri(params.url.urlString))
            ?.use { it.readBytes() } ?: throw FileNotFoundException(params.url.urlString)
        updateAvatarRequest.execute(
            UpdateAvatarRequest.Params(
                environmentDataMapper.map(params.uid.environment),
                params.uid.value,
                masterAccount.masterToken.valueOrThrow,
                image,
            )
        ).getOrThrow()
        accountSynchronizer.syncAccount(masterAccount.account, true)
    }
}
