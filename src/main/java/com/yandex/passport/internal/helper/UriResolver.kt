package com.yandex.passport.internal.helper

import android.content.Context
import android.net.Uri
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry

/**
 * Answers a sign-in confirmation link ("accept the sign-in in this track") opened by an account of
 * this device.
 */
internal class UriResolver(
    private val context: Context,
    private val clientChooser: EnvironmentClientRegistry,
    private val accountsRetriever: AccountsRetriever,
) {

    /**
     * A link carrying its track's secret accepts the sign-in for [uid] (true); one without the
     * secret declines it, closing the track (false). An unknown [uid] throws
     * AccountNotFoundException, a link without a track IllegalArgumentException.
     */
    fun resolve(uid: Uid, uri: Uri): Boolean {
        val account = accountsRetriever.retrieve().findAccountByUid(uid) ?: throw AccountNotFoundException(uid)
        val trackId = requireNotNull(uri.getQueryParameter(TRACK_ID)) { "no $TRACK_ID in $uri" }
        val client = clientChooser.getClient(uid.environment)
        val secret = uri.getQueryParameter(SECRET)
        if (secret == null) {
            client.invalidateMultistepMagicLink(account.masterToken, trackId)
            return false
        }
        client.commitMultistepMagicLink(account.masterToken, trackId, secret)
        return true
    }

    private companion object {
        const val TRACK_ID = "track_id"
        const val SECRET = "secret"
    }
}
