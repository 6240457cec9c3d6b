/*
 * Maps JS methods from the sloth page to the two user-menu performers supplied at construction.
 * Only FinishWithItem and ItemClickCommand are matched; any other method yields null.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuCommandPerformer
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuController
import com.yandex.passport.sloth.command.JsMethod
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.dependencies.CommandFactory

internal class UserMenuCommandRouter(
    private val finishWithItemCommandPerformer: UserMenuCommandPerformer,
    private val itemClickCommandPerformer: UserMenuController,
) : CommandFactory {

    /**
     * Returns the same performer instances on every call rather than creating new ones.
     */
    override fun createCommand(method: JsMethod): SlothCommandPerformer<*>? {
        return when (method) {
            JsMethod.FinishWithItem -> finishWithItemCommandPerformer
            JsMethod.ItemClickCommand -> itemClickCommandPerformer
            else -> null
        }
    }
}
