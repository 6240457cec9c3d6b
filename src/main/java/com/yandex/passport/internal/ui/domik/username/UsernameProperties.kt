package com.yandex.passport.internal.ui.domik.username

import com.yandex.passport.internal.entities.TurboAuthParams
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.middleware.turboInfo

/*
 * What the name screen reads of the login properties, under the names it reads. The login
 * properties of this build (the API's ProfileSource) carry no UI config (no display name to greet
 * with: the screen shows its own text) and no turbo sign-in params (the bouncer's turboInfo). A
 * member of the same name on LoginProperties takes over from these.
 */

internal class UiConfig(private val displayName: String?) {
    fun getDisplayName(): String? = displayName
}

internal fun LoginProperties.getUiConfig(): UiConfig = UiConfig(null)

internal fun LoginProperties.getTurboAuthParams(): TurboAuthParams? = turboInfo
