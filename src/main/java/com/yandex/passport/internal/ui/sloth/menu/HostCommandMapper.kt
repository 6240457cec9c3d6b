/*
 * Turns an incoming android.os.Message into a command string, read from the message under the
 * HOST_COMMAND key.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.os.Message
import com.yandex.passport.internal.provider.communication.MessageMapper
import com.yandex.passport.internal.ui.sloth.menu.host.getMessageString

internal class HostCommandMapper : MessageMapper {
    override fun parseCommand(message: Message): String {
        // If the lookup yields null, this fixed error text is returned, so callers never receive
        // null.
        return getMessageString(message, "HOST_COMMAND") ?: "ERROR: Unsupported message type"
    }
}
