/*
 * Closes the host activity when the sloth UI reports a back or cancel navigation action, and
 * ignores every other action.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.sloth.ui.NavigationAction
import com.yandex.passport.sloth.ui.dependencies.ResultCallback

internal class ActivityWishHandler(private val activity: Activity) : ResultCallback {

    override fun onResult(wish: NavigationAction) {
        when (wish) {
            NavigationAction.BACK -> activity.finish()
            NavigationAction.CANCEL -> activity.finish()
            else -> Unit
        }
    }
}
