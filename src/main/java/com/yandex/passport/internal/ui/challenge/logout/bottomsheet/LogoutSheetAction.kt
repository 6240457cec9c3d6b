/*
 * A closed set of actions: an initial value with no data, a delete request carrying
 * LogoutProperties, a logout request that adds a LogoutBehaviour, and a failure wrapping a
 * Throwable. Because the interface is sealed, a when over it can be exhaustive.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour

internal sealed interface LogoutSheetAction {
    object Initial : LogoutSheetAction
    data class DeleteAction(val properties: LogoutProperties) : LogoutSheetAction
    data class LogoutAction(
        val properties: LogoutProperties,
        val behaviour: LogoutBehaviour
    ) : LogoutSheetAction

    data class ExceptionAction(val throwable: Throwable) : LogoutSheetAction
}
