package com.yandex.passport.internal.provider.communication

import android.os.Messenger

/**
 * The library's link to the host application: the messenger the host handed over when it
 * connected (null until then), to which the library's commands go.
 */
internal class CommunicationState {

    @Volatile
    var hostMessenger: Messenger? = null
}
