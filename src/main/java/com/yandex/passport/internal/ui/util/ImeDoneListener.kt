/*
 * Runs a supplied action when the keyboard reports its Done action on a text field.
 */
package com.yandex.passport.internal.ui.util

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class ImeDoneListener(
    private val doneAction: () -> Unit
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the event; any other action returns false, so the text view
        // handles it as usual.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            doneAction()
            true
        } else {
            false
        }
    }
}
