/*
 * Binds the error state to the shared error layout. The button sends Dismiss. The details slab
 * shows the client id, the device id, the error's tag and description, and the time of binding.
 * Tapping the slab copies those four lines to the clipboard and shows a short toast.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.view.View
import android.widget.Toast
import com.yandex.passport.R
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.internal.clipboard.ClipboardWriter
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.slot.BaseBinder
import app.view.setOnClickAction

internal class ErrorPresenter(
    override val ui: ErrorLayout,
    private val wishSource: BouncerWishSource,
    private val applicationDetailsProvider: ClientInfo,
    private val analyticalIdentifiersProvider: AnalyticalIdentifiersProvider,
    private val clipboardController: ClipboardWriter
) : BaseBinder<BouncerState2.Error, ErrorLayout, View>() {

    /**
     * Reads the text back from the views rather than from the state, so the clipboard gets exactly
     * what is on screen. The order is time, app id, details, device id, joined by newlines with
     * none trailing.
     */
    private fun buildErrorInfo(): String {
        return ui.detailsLayout.run {
            datetimeView.text.toString() + "\n" +
                    appIdView.text.toString() + "\n" +
                    detailsView.text.toString() + "\n" +
                    deviceIdView.text.toString()
        }
    }

    private fun formatTimestamp(): String {
        // Uses the default time zone and locale, giving 24-hour time, the zone name in
        // parentheses, then day.month.year.
        val time = Calendar.getInstance().time
        return SimpleDateFormat(
            "HH:mm (z) dd.MM.yyyy",
            Locale.getDefault()
        ).format(time).toString()
    }

    private fun loadToastMessage(): String {
        return ui.ctx.getString(R.string.passport_error_slab_toast_text)
    }

    override suspend fun bind(state: BouncerState2.Error) {

        ui.messageLayout.button.setOnClickAction {
            wishSource.sendWish(BouncerAction2.Dismiss)
        }

        ui.detailsLayout.run {
            appIdView.setText(applicationDetailsProvider.clientId)
            deviceIdView.setText(
                analyticalIdentifiersProvider.getCachedIdentifiers().deviceId?.value ?: ""
            )
            // For a tag "network" and a description "timeout" this shows "Error(network,
            // timeout)".
            detailsView.setText(
                "Error(" +
                        state.tag +
                        ", " +
                        state.description + ")")
            // The time is taken when bind runs, not when the error happened.
            datetimeView.setText(formatTimestamp())
        }

        ui.detailsContainer.setOnClickAction {
            // The text is copied under the clip label "errorInfo".
            clipboardController.copyText("errorInfo", buildErrorInfo())
            Toast.makeText(ui.ctx, loadToastMessage(), Toast.LENGTH_SHORT).show()
        }
    }
}
