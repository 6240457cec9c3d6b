/*
 * Builds the waiting screen's views. The progress view, message and back button are created with
 * the instance, and createRoot stacks them top to bottom in a centered vertical LinearLayout. The
 * message and button are public fields, so the owner can reach them directly.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import com.yandex.passport.R
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties

/**
 * The screen the bouncer shows while it waits for the network: the progress, the message that
 * there is no connection and the back button, in a centered column.
 */
internal class LoadingView(
    activity: Activity,
    progressProperties: ProgressProperties,
    passportProperties: PassportProperties,
) : LazyRootView(activity) {

    /**
     * Built from the given progress properties and the white-label flag of the passport
     * properties. It stays private because only the layout places it.
     */
    private val progressView: View =
        createProgressView(activity, progressProperties, passportProperties.isWhiteLabel, 0f, inverted = false)

    /**
     * Public, so the owner can change the message. The text is centered so it lines up under the
     * progress view in the column.
     */
    val errorText: TextView = TextView(activity).apply {
        setText(R.string.passport_error_network)
        gravity = Gravity.CENTER
    }

    val backButton: Button = Button(activity).apply {
        setText(R.string.passport_webview_back_button_text)
        // Keeps the label's own letter case instead of the button style's capitals.
        isAllCaps = false
    }

    /**
     * Adds the views built with the instance, so it may run only once per instance, because
     * Android throws when addView gets a view that already has a parent.
     */
    override fun ContextProvider.createRoot(): View = LinearLayout(ctx).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        // The progress view wraps its content and is centered by the column's gravity; the two
        // views below take the full width.
        addView(progressView, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(errorText, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(backButton, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }
}
