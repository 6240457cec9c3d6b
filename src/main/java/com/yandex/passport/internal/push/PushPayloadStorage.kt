package com.yandex.passport.internal.push

import android.os.Bundle

/**
 * The last silent push, as its data came in, kept until the application reads or deletes it.
 */
internal class PushPayloadStorage {

    @Volatile
    private var pushData: Bundle? = null

    fun save(pushData: Bundle) {
        this.pushData = Bundle(pushData)
    }

    fun load(): Bundle? = pushData?.let { Bundle(it) }

    fun delete() {
        pushData = null
    }
}
