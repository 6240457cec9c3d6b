/*
 * Closes the hosting activity when the web UI asks to go back or cancel; every other navigation
 * action is ignored and has no effect.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import com.yandex.passport.sloth.ui.NavigationAction
import com.yandex.passport.sloth.ui.dependencies.ResultCallback

internal class MenuWishHandler(
    private val activity: Activity,
) : ResultCallback {

    override fun onResult(wish: NavigationAction) {
        when (wish) {
            NavigationAction.BACK,
            NavigationAction.CANCEL -> activity.finish()
            else -> { /* ignore */
            }
        }
    }
}
