package com.yandex.passport.common.util

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity a screen marks resumed, until that activity pauses. */
internal object ActivityUtils {
    private var resumed: WeakReference<Activity>? = null

    fun resume(activity: Activity) {
        resumed = WeakReference(activity)
    }

    fun pause(activity: Activity) {
        if (resumed?.get() === activity) resumed = null
    }
}
