/*
 * Routes back presses from an Android view to a replaceable callback and keeps that view focused
 * so that it can receive key events. handleKeyEvent tracks a back press through the view's
 * KeyEvent.DispatcherState. It starts tracking on the first ACTION_DOWN and calls the callback
 * only on a tracked, uncanceled ACTION_UP. updateFocus is rerun whenever visibility, window focus,
 * the focusable flag or the callback changes.
 */
package com.yandex.messenger.websdk.internal.view

import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.ACTION_UP
import android.view.KeyEvent.KEYCODE_BACK
import android.view.View
import android.view.View.FOCUS_UP

/**
 * Tracks back key presses on [ownerView] and forwards them to the callback.
 */
internal class BackKeyHandler(
    private val ownerView: View,
    private var focusable: Boolean
) {
    private var callback: BackPressedCallback? = null

    private fun updateFocus() {
        if (!focusable) {
            return
        }

        // The view takes focus only while it is shown and a callback is set
        val shouldBeFocused = ownerView.isShown && callback != null
        // Focus is only touched while the window has focus; otherwise the change waits for
        // onWindowFocusChanged(true).
        if (ownerView.hasWindowFocus()) {
            val isFocused = ownerView.hasFocus()
            ownerView.isFocusable = focusable
            ownerView.isFocusableInTouchMode = focusable
            if (shouldBeFocused) {
                ownerView.requestFocus()
            } else if (isFocused) {
                // The view no longer wants focus but still holds it, so focus is handed elsewhere
                // by searching upward from the root view.
                ownerView.rootView?.requestFocus(FOCUS_UP)
            }
        }
    }

    fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        if (callback == null) {
            return false
        }

        if (keyCode == KEYCODE_BACK) {
            if (event.action == ACTION_DOWN && event.repeatCount == 0) {
                // Tracking marks the later up event with isTracking; returning true consumes the
                // down, including when there is no dispatcher state.
                ownerView.keyDispatcherState?.startTracking(event, this)
                return true
            } else if (event.action == ACTION_UP) {
                ownerView.keyDispatcherState?.handleUpEvent(event)
                // Canceled presses and untracked ups fall through to false without calling the
                // callback.
                if (event.isTracking && !event.isCanceled) {
                    return callback!!.onBackPressed()
                }
            }
        }

        return false
    }

    fun onViewVisibilityChanged(changedView: View, visibility: Int) {
        if (changedView === ownerView) {
            updateFocus()
        }
    }

    fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus) {
            updateFocus()
        }
    }

    fun setFocusable(focusable: Boolean) {
        this.focusable = focusable
        updateFocus()
    }

    fun setCallback(callback: BackPressedCallback?) {
        this.callback = callback
        updateFocus()
    }

    interface BackPressedCallback {
        fun onBackPressed(): Boolean
    }
}
