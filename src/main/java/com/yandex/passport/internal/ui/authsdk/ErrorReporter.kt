/*
 * Shows a failure on an error slab inside a full-screen frame, and lets the user copy its details.
 * createRoot wraps the slab's root view in a frame that fills its parent. showError then makes the
 * message button run the caller's cancel callback. It writes the client id, device id, error
 * message and a timestamp into the slab's details views. Tapping the details container copies
 * those four texts to the clipboard and shows a short toast.
 */
package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.ContextProvider
import app.ui.base.LazyRootView
import app.ui.dsl.FrameLayoutComponent
import app.view.ViewAttachable
import app.view.setOnClickAction
import app.view.wrapWithTheme
import com.yandex.passport.R
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.internal.clipboard.ClipboardWriter
import com.yandex.passport.internal.ui.bouncer.error.ErrorLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class ErrorReporter(
    activity: Activity,
    private val errorSlabUi: ErrorLayout,
    private val applicationDetailsProvider: ClientInfo,
    private val analyticalIdentifiersProvider: AnalyticalIdentifiersProvider,
    private val clipboardController: ClipboardWriter,
) : LazyRootView(activity) {

    override fun ContextProvider.createRoot(): FrameLayout {
        val frame = FrameLayoutComponent(wrapWithTheme(ctx, 0), 0, 0)
        if (this is ViewAttachable) {
            attach(frame)
        }
        val slab = errorSlabUi
        // The lambda ignores its context and size arguments and always returns the slab's existing
        // root view, so that view itself is added to the frame.
        val slabRoot: (Context, Int, Int) -> View = { _, _, _ -> slab.root }
        frame.addView(slabRoot(wrapWithTheme(frame.ctx, 0), 0, 0))
        frame.visibility = View.VISIBLE
        val params = slab.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        // This cast assumes the slab returns ConstraintLayout params; any other type throws
        // ClassCastException.
        val constraintParams = params as ConstraintLayout.LayoutParams
        constraintParams.width = MATCH_PARENT
        constraintParams.height = MATCH_PARENT
        frame.layoutParams = params
        // The frame finally fills its parent with unspecified gravity
        val frameParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        frameParams.gravity = -1
        frame.layoutParams = frameParams
        return frame
    }

    /**
     * Reads the texts back from the views, so the copy holds whatever showError last wrote:
     * datetime, app id, details and device id, one per line in that order.
     */
    private fun buildErrorInfo(): String {
        return errorSlabUi.detailsLayout.run {
            listOf(
                datetimeView.text,
                appIdView.text,
                detailsView.text,
                deviceIdView.text
            ).joinToString("\n")
        }
    }

    private fun currentTimestamp(): String {
        val currentTime = Calendar.getInstance().time
        // The pattern gives hour:minute, then the time zone in parentheses, then day.month.year,
        // formatted with the device's default locale.
        return SimpleDateFormat("HH:mm (z) dd.MM.yyyy", Locale.getDefault()).format(currentTime)
    }

    private fun toastText(): String {
        return errorSlabUi.ctx.getString(R.string.passport_error_slab_toast_text)
    }

    fun showError(throwable: Throwable, onCancel: () -> Unit) {
        errorSlabUi.messageLayout.button.setOnClickAction {
            onCancel.invoke()
        }
        errorSlabUi.detailsLayout.run {
            appIdView.text = applicationDetailsProvider.clientId
            // Falls back to an empty string when no device id is cached.
            deviceIdView.text = analyticalIdentifiersProvider.getCachedIdentifiers().deviceId?.value ?: ""
            // A throwable with no message shows as "Error(null)".
            detailsView.text = "Error(${throwable.message})"
            datetimeView.text = currentTimestamp()
        }
        // Tapping the details copies them to the clipboard
        errorSlabUi.detailsContainer.setOnClickAction {
            clipboardController.copyText("errorInfo", buildErrorInfo()).also {
                Toast.makeText(errorSlabUi.ctx, toastText(), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
