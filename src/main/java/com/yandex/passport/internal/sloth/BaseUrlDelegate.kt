/*
 * Answers the sloth's URL lookups. Each lookup converts the AccountEnvironment into the internal
 * Environment and hands it to one FrontendUrls builder, returning that string as it is. Every
 * method follows the same two steps and keeps no state. Which builder backs which lookup is set
 * only by these pairings, not by the method names, so changing a pairing changes the URL the sloth
 * opens.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.sloth.dependencies.AccountStore

internal class BaseUrlDelegate(private val baseUrlDispatcher: FrontendUrls) : AccountStore {

    override fun getClientUrl(environment: AccountEnvironment, clientId: String): String {
        return baseUrlDispatcher.buildMailUrl(environment.toInternalEnvironment(), clientId)
    }

    override fun getUidUrl(environment: AccountEnvironment, uid: Long): String {
        return baseUrlDispatcher.buildProfileUrl(environment.toInternalEnvironment(), uid)
    }

    override fun getPassportUrl(environment: AccountEnvironment, uid: Long): String {
        return baseUrlDispatcher.fetchPassportUrl(environment.toInternalEnvironment(), uid)
    }

    override fun getAccountUrl(environment: AccountEnvironment, uid: Long): String {
        return baseUrlDispatcher.fetchTokenUrl(environment.toInternalEnvironment(), uid)
    }

    /**
     * The uid may be null here and is passed on as null. The other lookups take a non-null uid or
     * string.
     */
    override fun getNullableUrl(environment: AccountEnvironment, uid: Long?): String {
        return baseUrlDispatcher.buildHelpUrl(environment.toInternalEnvironment(), uid)
    }

    override fun getSocialUrl(environment: AccountEnvironment, uid: Long): String {
        return baseUrlDispatcher.buildSettingsUrl(environment.toInternalEnvironment(), uid)
    }

    override fun getBrowserUrl(environment: AccountEnvironment, browserName: String): String {
        return baseUrlDispatcher.buildRedirectUrl(environment.toInternalEnvironment(), browserName)
    }

    override fun getRegistrationUrl(environment: AccountEnvironment, uid: Long): String {
        return baseUrlDispatcher.buildSocialUrl(environment.toInternalEnvironment(), uid)
    }
}
