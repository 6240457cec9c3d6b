package com.yandex.passport.internal.usecase

import android.content.Context
import android.net.Uri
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
 * Uploads the picture at [Params.url] (a content or file address on this device) as the avatar
 * of the account [Params.uid], then refreshes the account so its user info shows the new picture.
 * Answers the picture's address at the backend.
 */
internal class UpdateAvatarUseCase(
    private val context: Context,
    coroutineDispatchers: CoroutineDispatchers,
    private val updateAvatarRequest: UpdateAvatarRequest,
    private val accountsRetriever: AccountsRetriever,
    private val accountSynchronizer: AccountsStorage,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<UpdateAvatarUseCase.Params, String>(coroutineDispatchers.io) {

    override suspend fun run(params: Params): String {
        val account = accountsRetriever.retrieve().findAccountByUid(params.uid)
            ?: throw AccountNotFoundException(params.uid)
        val uri = Uri.parse(params.url.urlString)
        val image = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw FileNotFoundException(uri.toString())
        val result = updateAvatarRequest.execute(
            UpdateAvatarRequest.Params(
                environmentDataMapper.map(account.uid.environment),
                account.uid.value,
                account.masterToken.valueOrThrow,
                image,
            )
        ).getOrThrow()
        accountSynchronizer.syncAccount(account.account, true)
        return result.avatarUrl
    }

    data class Params(val uid: Uid, val url: CommonUrl)
}
