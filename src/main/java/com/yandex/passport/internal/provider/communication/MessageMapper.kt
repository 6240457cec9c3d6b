package com.yandex.passport.internal.provider.communication

import android.os.Message

/**
 * Reads the command a message from another process carries.
 */
internal interface MessageMapper {

    fun parseCommand(message: Message): String
}
