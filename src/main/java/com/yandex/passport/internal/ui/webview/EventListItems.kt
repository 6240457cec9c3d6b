package com.yandex.passport.internal.ui.webview

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.yandex.passport.R

/**
 * The web view screen's error layout (`passport_activity_web_view_error_layout`): the message of
 * a page that failed to load and the button that loads it again.
 */
class EventListItems(private val root: View) {

    private val messageView: TextView = root.findViewById(R.id.text_error_message)

    val retryButton: Button = root.findViewById(R.id.button_retry)

    fun show(messageId: Int) {
        messageView.setText(messageId)
        root.visibility = View.VISIBLE
    }

    fun hide() {
        root.visibility = View.GONE
    }
}
