package com.yandex.passport.internal.ui

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog

/**
 * The library's alert dialogs (the sign-in form's fatal error): an AppCompat alert dialog in the
 * form's dialog theme whose setters chain, with whether a touch outside closes it, which the
 * AppCompat builder does not set.
 */
class AlertDialogBuilder(context: Context, @StyleRes theme: Int) {

    private val builder = AlertDialog.Builder(context, theme)
    private var canceledOnTouchOutside = true

    fun setTitle(title: CharSequence?): AlertDialogBuilder = apply { builder.setTitle(title) }

    fun setMessage(@StringRes message: Int): AlertDialogBuilder = apply { builder.setMessage(message) }

    fun setCancelable(cancelable: Boolean): AlertDialogBuilder = apply { builder.setCancelable(cancelable) }

    fun setCanceledOnTouchOutside(cancel: Boolean): AlertDialogBuilder = apply { canceledOnTouchOutside = cancel }

    fun setPositiveButton(@StringRes text: Int, listener: DialogInterface.OnClickListener?): AlertDialogBuilder =
        apply { builder.setPositiveButton(text, listener) }

    fun create(): AlertDialog = builder.create().apply { setCanceledOnTouchOutside(canceledOnTouchOutside) }
}
