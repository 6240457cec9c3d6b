/*
 * Builds a message communicator on a HostCommandMapper and ties its messenger to
 * UserIdCommunicationService. Starting and stopping pass the same context and messenger to the
 * service.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.content.Context
import com.yandex.passport.internal.provider.communication.MessageCommunicator
import com.yandex.passport.internal.ui.sloth.menu.host.UserIdCommunicationService

internal class UserIdCommunicator(
    private val context: Context,
    mapper: HostCommandMapper,
) :
    MessageCommunicator(mapper) {

    companion object {}

    override fun start(): Boolean {
        // The base start runs before messenger() is handed to the service, and true is returned in
        // every case.
        super.start()
        UserIdCommunicationService.start(context, messenger())
        return true
    }

    fun stop() {
        UserIdCommunicationService.stop(context, messenger())
    }
}
