package com.yandex.passport.internal.ui.sloth.menu.host

import android.os.Bundle
import android.os.Message

/**
 * The string a message carries under [key], in its data or in the bundle it was sent as; null when
 * it carries none.
 */
internal fun getMessageString(message: Message, key: String): String? {
    return message.peekData()?.getString(key) ?: (message.obj as? Bundle)?.getString(key)
}
