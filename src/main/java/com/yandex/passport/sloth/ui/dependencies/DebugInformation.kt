package com.yandex.passport.sloth.ui.dependencies

import android.app.Activity

/** Shows the library's debug information over a sloth screen. */
interface DebugInformation {
    fun show(activity: Activity)
}
