/*
 * An ErrorView with a red background that hides itself three seconds after each showError, using a
 * handler on the main looper.
 */
package com.yandex.passport.internal.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.yandex.passport.R

/**
 *  Shows and hides error on timer
 */
@SuppressLint("AppCompatCustomView")
class TemporaryErrorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ErrorView(context, attributeSet, defStyleAttr) {

    companion object

    private val hideRunnable =
        Runnable {
            hideError()
        }

    private val handler = Handler(Looper.getMainLooper())

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.passport_red))
    }

    override fun showError(message: String) {
        // Dropping the pending hide first makes each new message restart the full 3000 ms delay.
        handler.removeCallbacks(hideRunnable)
        val hideDelay = 3000L
        handler.postDelayed(hideRunnable, hideDelay)
        super.showError(message)
    }

    override fun hideError() {
        // Cancels the timer so that a manual hide is not repeated later when the timer fires.
        handler.removeCallbacks(hideRunnable)
        super.hideError()
    }

}
