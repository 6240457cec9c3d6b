package com.yandex.passport.internal.ui

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** Dialogs the library's screens share. */
object DialogFactory {

    /** A spinner over the screen while it waits, which the user cannot dismiss. */
    @JvmStatic
    fun createLoadingDialog(context: Context): Dialog = Dialog(context).apply {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
