package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.entities.TurboAuthParams
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties

/*
 * What ShowBouncerMiddleware reads of the login properties to pick the web login's form, under the
 * names it reads. The login properties of this build (the API's ProfileSource) carry no turbo
 * sign-in params, no registration-only or phonish-only login: those forms are never picked. A
 * member of the same name on LoginProperties takes over from these.
 */

/** The login the form is opened on. */
internal val LoginProperties.loginHint: String?
    get() = login

/** The account to sign in again: the one the login names. */
internal val LoginProperties.reloginUid: Uid?
    get() = uid

internal val LoginProperties.turboInfo: TurboAuthParams?
    get() = null

internal val LoginProperties.isRegistration: Boolean
    get() = false

internal val LoginProperties.isPhonish: Boolean
    get() = false
