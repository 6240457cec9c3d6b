/*
 * Helpers that make accessibility services speak, or move their focus to, a view; each call does
 * nothing when the view is null.
 */
package com.yandex.passport.internal.ui

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView

object AccessibilityUtils {

    /**
     * Announces [message] in accessibility services.
     */
    fun announce(view: View?, message: CharSequence) {
        view?.announceForAccessibility(message)
    }

    fun announceText(view: TextView?) {
        // The view is marked as accessibility-focused first, then its current text is announced.
        view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        view?.announceForAccessibility(view.text)
    }

    fun sendFocusEvent(view: View?) {
        view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
    }

    fun focusForAccessibility(view: View?) {
        // Moves accessibility focus onto the view, then also sends the focused event.
        view?.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
    }
}
