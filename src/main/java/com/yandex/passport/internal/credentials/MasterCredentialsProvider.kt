package com.yandex.passport.internal.credentials

import com.yandex.passport.api.UidValue
import com.yandex.passport.internal.properties.PassportProperties

/**
 * The credentials the library's master tokens are issued to in each environment: those the host
 * gave in its [PassportProperties]. Throws IllegalStateException for an environment it gave none for.
 */
class MasterCredentialsProvider(private val properties: PassportProperties) {

    fun getMasterCredentials(environment: UidValue): MasterCredentials = properties.getClientCredentials(environment)

    /** The credentials of [environment] when they are those of [clientId]; throws otherwise. */
    fun getXTokenByClientId(environment: UidValue, clientId: String): MasterCredentials =
        getMasterCredentials(environment).takeIf { it.clientId == clientId }
            ?: throw IllegalStateException("No credentials of client $clientId")

    /** The credentials used when the client of a master token is not known. */
    fun getXTokenFallback(environment: UidValue): MasterCredentials = getMasterCredentials(environment)
}
