/*
 * Wraps an AlertDialog.Builder so callers set the cancelable flag, message, icon and title, then
 * build or show the dialog.
 */
package ui.dialog

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog

class AlertDialogHelper(private val context: Context, @StyleRes themeResId: Int) {
    /**
     * A themeResId of -1 selects the builder without an explicit theme.
     */
    val builder = if (themeResId == -1) {
        AlertDialog.Builder(context)
    }
    else AlertDialog.Builder(context, themeResId)

    /**
     * When set, build applies it to each freshly created dialog.
     */
    private var configure: ((AlertDialog) -> Unit)? = null

    fun build(): AlertDialog {
        val dialog = this@AlertDialogHelper.builder.create()
        configure?.invoke(dialog)
        return dialog
    }

    fun setCancelable(b: Boolean) {
        builder.setCancelable(b)
    }

    fun setMessage(value: CharSequence) {
        builder.setMessage(value)
    }

    fun setMessage(@StringRes messageId: Int) {
        builder.setMessage(messageId)
    }

    fun setIcon(@DrawableRes iconId: Int) {
        builder.setIcon(iconId)
    }

    fun setTitle(@StringRes titleId: Int) {
        builder.setTitle(titleId)
    }

    /**
     * Goes through build, so the configure hook runs before the dialog is shown.
     */
    fun show(): AlertDialog {
        return this.build().apply {
            show()
        }
    }
}
