/*
 * Shows a confirmation dialog for deleting an account and turns the user's choice into a bouncer
 * wish. showDeleteAccountDialog passes the stored activity as the context to buildDialog.
 * buildDialog fills an AlertDialogHelper with a title, a message containing the account login and
 * two buttons, then shows it. Only the positive button sends BouncerAction2.DeleteAccount through
 * wishSource; the cancel listener sends nothing.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.R
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import ui.dialog.AlertDialogHelper

internal class DeleteAccountDialog(
    private val activity: Activity,
    private val wishSource: BouncerWishSource
) {

    private fun buildDialog(context: Context, account: MasterAccount, message: String?) {
        AlertDialogHelper(context, -1).apply {
            setTitle(R.string.passport_delete_account_dialog_title)
            setMessage(
                if (message != null) {
                    String.format(message, account.login)
                } else {
                    // With no message, the login is put into the built-in dialog text resource
                    // instead.
                    context.getString(R.string.passport_delete_account_dialog_text, account.login)
                }
            )
            builder.setPositiveButton(R.string.passport_delete_account_dialog_delete_button) { di, _ ->
                di as AlertDialog
                wishSource.sendWish(BouncerAction2.DeleteAccount(account))
            }
            builder.setNegativeButton(
                R.string.passport_delete_account_dialog_cancel_button,
                CancelClickListener()
            )
            // show comes last, so both buttons are already set on the builder.
            show()
        }
    }

    fun showDeleteAccountDialog(account: MasterAccount, message: String?) {
        buildDialog(activity, account, message)
    }

    private class CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            di as AlertDialog
        }
    }
}
