/*
 * Builds the same loading screen as CalendarType, but swaps in an inverted progress view as the
 * content and puts the main passport background drawable on the root layout.
 */
package app.view

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import app.view.setBackgroundRes
import com.yandex.passport.R
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties

internal class BackgroundLoadingView(
    activity: Activity,
    progressProperties: ProgressProperties,
    passportProperties: PassportProperties
) : CalendarType(activity, progressProperties, passportProperties) {
    /**
     * Built with inverted set to true, unlike the parent's own progress view, and contentView
     * returns this view instead of the parent's.
     */
    private val backgroundView: View =
        createProgressView(activity, progressProperties, passportProperties.isWhiteLabel, 0.0f, true)
    override val contentView: View
        get() = backgroundView

    override fun View.onRootCreated() {
        // The cast holds because CalendarType builds its root as a LinearLayout.
        applyBackground(this as LinearLayout)
    }

    fun applyBackground(linearLayout: LinearLayout) {
        linearLayout.setBackgroundRes(R.drawable.passport_background_main)
    }
}
