/*
 * Copies plain text to the system clipboard under a label; when no ClipboardManager is given, the
 * copy does nothing.
 */
package com.yandex.passport.internal.clipboard

import android.content.ClipData
import android.content.ClipboardManager

class ClipboardWriter2(private val clipboardManager: ClipboardManager?) : ClipboardWriter {
    override fun copyText(label: String, text: String) {
        val clipData = ClipData.newPlainText(label, text)
        clipboardManager?.setPrimaryClip(clipData)
    }
}
