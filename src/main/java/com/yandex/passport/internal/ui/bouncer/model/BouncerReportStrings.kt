package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.properties.LoginProperties

/**
 * The login properties as the bouncer's reports carry them: what the login asks for, without its
 * headers.
 */
internal object LoginPropertiesFormatter {
    @JvmStatic
    fun format(properties: LoginProperties): String? = with(properties) {
        "LoginProperties(filter=$filter, theme=$theme, uid=${uid?.value}, login=$login, source=$source, " +
            "socialConfiguration=$socialConfiguration, bindPhone=${bindPhoneProperties?.uid?.value})"
    }
}

/** The bouncer's routing parameters as its reports carry them: the accounts by uid, no tokens. */
internal object HostAppDataProvider {
    @JvmStatic
    fun toReportString(parameters: BouncerParameters): String? = with(parameters) {
        "BouncerParameters(accounts=${accounts.map { it.uid.value }}, selected=${selectedAccount?.uid?.value}, " +
            "bindPhone=${bindPhoneAccount?.uid?.value}, isRelogin=$isRelogin, isAccountChangeAllowed=$isAccountChangeAllowed)"
    }
}

/** The bouncer's state as its reports carry it: the screen, the result and the challenge's status. */
internal fun describeState(state: BouncerState): String =
    "BouncerState(ui=${state.uiState::class.simpleName}, result=${state.result::class.simpleName}, " +
        "challenge=${state.challengeState}, loginProperties=${state.loginProperties != null}, " +
        "parameters=${state.bouncerParameters?.let { HostAppDataProvider.toReportString(it) }})"
