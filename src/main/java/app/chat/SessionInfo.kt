/*
 * Each instance gets a fresh random UUID as its session id.
 */
package app.chat

import android.os.Build
import webview.support.UuidUtils

class SessionInfo {
    val sessionId = UuidUtils.randomUuid()

    companion object {
        private val deviceInfo = Build.MANUFACTURER + " " + Build.MODEL
    }
}
