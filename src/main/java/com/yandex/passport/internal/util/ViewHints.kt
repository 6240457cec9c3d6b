/*
 * Walks a view tree depth-first and turns off the hint of each TextInputLayout found, only below
 * API 28 and when ApiFlags reports enabled.
 */
package com.yandex.passport.internal.util

import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout

object ViewHints {
    /**
     * Disables hints of every TextInputLayout in the view tree on Android versions below 9.0.
     */
    @JvmStatic
    fun disableHints(view: View) {
        if (ApiFlags.isEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            disableHintsRecursively(view)
        }
    }

    private fun disableHintsRecursively(view: View) {
        // TextInputLayout is itself a ViewGroup, so the first branch matches and its children are
        // never visited.
        when (view) {
            is TextInputLayout -> view.isHintEnabled = false
            is ViewGroup -> repeat(view.childCount) { disableHintsRecursively(view.getChildAt(it)) }
        }
    }
}
