package com.yandex.passport.internal.ui

import android.app.Activity
import androidx.activity.result.ActivityResult

/** Hands a screen's outcome to the one that started it: sets it as the activity's result and finishes. */
internal object ResultSender {

    fun send(activity: Activity, result: ActivityResult) {
        activity.setResult(result.resultCode, result.data)
        activity.finish()
    }
}
