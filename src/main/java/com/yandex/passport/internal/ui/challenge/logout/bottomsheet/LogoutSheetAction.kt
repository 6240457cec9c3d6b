package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour

/**
 * Sealed, so an exhaustive when over these actions must handle all four cases or add an else.
 */
internal sealed interface LogoutSheetAction {
    object Initial : LogoutSheetAction
    data class Delete(val properties: LogoutProperties) : LogoutSheetAction
    data class Logout(
        val properties: LogoutProperties,
        val behaviour: LogoutBehaviour
    ) : LogoutSheetAction

    data class Exception(val throwable: Throwable) : LogoutSheetAction
}
