package app.view

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import app.view.setBackgroundRes
import com.yandex.passport.Resources2
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties

/**
 * Variant that places its own progress view and gives the root the main background drawable.
 */
class BackgroundLoadingView(
    activity: Activity,
    progressProperties: ProgressProperties,
    passportProperties: PassportProperties
) : CalendarType(activity, progressProperties, passportProperties) {
    /**
     * Replaces the base progress view as contentView. The base one is still constructed but never
     * placed.
     */
    private val backgroundView: View =
        createProgressView(this, activity, progressProperties, passportProperties.theme, 0.0f, true)
    override val contentView: View
        get() = backgroundView

    override fun onRootCreated(view: View) {
        // The cast holds because createRoot returns a LinearLayout.
        applyBackground(view as LinearLayout)
    }

    fun applyBackground(linearLayout: LinearLayout) {
        linearLayout.setBackgroundRes(Resources2.drawable.passport_background_main)
    }
}
