/*
 * Adapts DebugInfoUtil to the sloth DebugInformation interface, making a new DebugInfoPresenter on
 * every show call and showing it on the given activity.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.internal.util.DebugInfoPresenter
import com.yandex.passport.internal.util.DebugInfoUtil
import com.yandex.passport.sloth.ui.dependencies.DebugInformation

class DebugInformationDelegate(private val debugInfoUtil: DebugInfoUtil) :
    DebugInformation {
    override fun show(activity: Activity) {
        DebugInfoPresenter(debugInfoUtil).show(activity)
    }
}
