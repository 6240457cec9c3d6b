package com.yandex.passport.internal.credentials

import com.yandex.passport.api.UidValue
import com.yandex.passport.internal.properties.PassportProperties

/**
 * The credentials the library's master tokens are issued to in each environment: those the host
 * gave in its [PassportProperties]. For an environment it gave none for they are empty (the
 * library's own are not in this tree), so the process graph still builds the backend client of
 * every environment; the backend refuses what is sent with them.
 */
class MasterCredentialsProvider(private val properties: PassportProperties) {

    fun getMasterCredentials(environment: UidValue): MasterCredentials =
        properties.findClientCredentials(environment) ?: MasterCredentials("", "")

    /** The credentials of [environment] when they are those of [clientId]; throws otherwise. */
    fun getXTokenByClientId(environment: UidValue, clientId: String): MasterCredentials =
        getMasterCredentials(environment).takeIf { it.clientId == clientId }
            ?: throw IllegalStateException("No credentials of client $clientId")

    /** The credentials used when the client of a master token is not known. */
    fun getXTokenFallback(environment: UidValue): MasterCredentials = getMasterCredentials(environment)
}
