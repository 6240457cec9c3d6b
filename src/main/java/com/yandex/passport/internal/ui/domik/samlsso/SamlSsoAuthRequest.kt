package com.yandex.passport.internal.ui.domik.samlsso

import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.ExternalAuthRequest
import kotlinx.parcelize.Parcelize

/**
 * The web login page asked for a SAML SSO sign-in at [authUrl] (the sloth command samlSsoAuth):
 * the bouncer opens the native form with it, and the form shows its SAML SSO screen.
 */
@Parcelize
data class SamlSsoAuthRequest(val authUrl: String) : ExternalAuthRequest {

    /** The form's SAML SSO screen for a new sign-in of the form opened with [loginProperties]. */
    internal fun createFragment(loginProperties: LoginProperties): SamlSsoAuthFragment =
        SamlSsoAuthFragment.newInstance(AuthTrack.create(loginProperties), authUrl)
}
