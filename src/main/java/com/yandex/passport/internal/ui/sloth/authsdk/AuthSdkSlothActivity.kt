package com.yandex.passport.internal.ui.sloth.authsdk

import com.yandex.passport.internal.ui.sloth.StandaloneSlothActivity

/**
 * The host the AuthSdk sloth screen's graph names ([AuthSdkSlothParams]): the web sign-in screen
 * for the session in its extras. Nothing in the library starts it yet.
 */
class AuthSdkSlothActivity : StandaloneSlothActivity()
