package com.yandex.passport.sloth.ui.string

import android.widget.TextView
import ui.dialog.AlertDialogHelper

/**
 * Wrapper for [AlertDialog.Builder.setMessage]
 */
internal fun AlertDialogHelper.messageString(message: Int) {
    // Forwards the Int unchanged to the helper's Int overload of setMessage.
    setMessage(message)
}

/**
 * Wrapper for [AlertDialog.Builder.setTitle]
 */
internal fun AlertDialogHelper.titleString(title: Int) {
    // Same forwarding as messageString, for the title.
    setTitle(title)
}

/**
 * Wrapper for [TextView.setText]
 */
internal fun TextView.textString(message: Int) = setText(message)
