/*
 * Drives a resend button that, after a click, counts down whole seconds to a millisecond deadline
 * on the main looper and becomes clickable again once it passes. Setting deadline or clicking
 * reposts the tick; saveState and restoreState carry the clicked flag across recreation, and
 * stopTimer drops pending ticks.
 */
package com.yandex.passport.internal.ui.util

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import com.yandex.passport.R

internal class ResendButtonTimer(
    private val button: Button,
    private val buttonClicked: () -> Unit
) {
    private val textRes = R.string.passport_sms_resend_button
    private val placeholderRes = R.string.passport_sms_resend_button_placeholder

    /**
     * Until true, no countdown runs and the button shows plain resend text.
     */
    private var resendClicked: Boolean = false
    private val handler = Handler(Looper.getMainLooper())

    var deadline: Long = 0
        set(value) {
            field = value
            updateView()
        }

    // Updates the countdown every second until the deadline has passed.
    private val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            val time = System.currentTimeMillis()
            if (deadline <= time) {
                button.text = button.context.getString(textRes)
                button.isClickable = true
            } else {
                // Integer division truncates, so 4500 ms left shows 4.
                val args = arrayOf(((deadline - time) / (DateUtils.SECOND_IN_MILLIS)).toString())
                button.text = button.context.getString(placeholderRes, *args)
                // Self-rescheduling keeps ticking until the deadline passes or stopTimer removes
                // it.
                handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
                button.isClickable = false
            }
        }
    }

    private fun handleClick(view: View) {
        resendClicked = true
        updateView()

        // With the default deadline of 0 a click calls back at once; during a countdown it only
        // refreshes the view.
        if (deadline < System.currentTimeMillis())
            buttonClicked()
    }

    fun stopTimer() = handler.removeCallbacks(tickRunnable)

    fun saveState(outState: Bundle) {
        outState.putBoolean(KEY_RESEND_BUTTON_CLICKED, resendClicked)
    }

    fun restoreState(savedState: Bundle?) {
        resendClicked = savedState?.getBoolean(KEY_RESEND_BUTTON_CLICKED, false) ?: false
    }

    fun updateView() {
        if (!resendClicked) {
            button.setText(textRes)
        } else {
            // Removing before posting keeps at most one tick loop pending.
            handler.removeCallbacks(tickRunnable)
            handler.post(tickRunnable)
        }
    }

    private companion object {
        const val KEY_RESEND_BUTTON_CLICKED = "resend_button_clicked"
    }

    init {
        button.setOnClickListener { handleClick(it) }
    }
}
