package com.yandex.passport.internal.ui.domik

import android.os.Parcelable
import com.yandex.passport.api.PassportSocialConfiguration
import kotlinx.parcelize.Parcelize

/**
 * A sign-in that the native login form hands on to an outside party (the bouncer's fallback state
 * may carry one: the web page's SAML SSO request, samlsso/SamlSsoAuthRequest, or its social one,
 * [SocialAuthRequest]). The form gets it
 * in its extras under [KEY].
 */
interface ExternalAuthRequest : Parcelable {

    companion object {
        const val KEY = "external-auth-request"
    }
}

/** The web login page asked for a sign-in through the social network [configuration] (the sloth command socialAuth). */
@Parcelize
data class SocialAuthRequest(val configuration: PassportSocialConfiguration) : ExternalAuthRequest
