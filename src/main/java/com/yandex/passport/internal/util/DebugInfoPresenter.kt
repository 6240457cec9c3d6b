package com.yandex.passport.internal.util

import android.app.Activity
import android.app.AlertDialog

/** Shows the library's debug information ([DebugInfoUtil.toJsonString]) in a dialog over [show]'s activity. */
class DebugInfoPresenter(private val debugInfoUtil: DebugInfoUtil) {

    fun show(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(debugInfoUtil.toJsonString())
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
