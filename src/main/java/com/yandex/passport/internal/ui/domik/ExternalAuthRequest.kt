package com.yandex.passport.internal.ui.domik

import android.os.Parcelable

/**
 * A sign-in that the native login form hands on to an outside party (the bouncer's fallback state
 * may carry one: the web page's SAML SSO request, samlsso/SamlSsoAuthRequest). The form gets it
 * in its extras under [KEY].
 */
interface ExternalAuthRequest : Parcelable {

    companion object {
        const val KEY = "external-auth-request"
    }
}
