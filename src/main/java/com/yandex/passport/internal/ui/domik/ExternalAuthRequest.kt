package com.yandex.passport.internal.ui.domik

/**
 * A sign-in that the native login form hands on to an outside party (the bouncer's fallback state
 * may carry one; none is made yet).
 */
interface ExternalAuthRequest
