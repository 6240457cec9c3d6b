package com.yandex.passport.internal.ui.bouncer.error

import android.app.Activity
import android.graphics.drawable.RippleDrawable
import android.os.Looper
import android.view.View
import com.yandex.passport.common.util.AppContext
import com.yandex.passport.internal.properties.ProgressProperties
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bouncer's error screen, laid out by the constraint DSL: the details card sits at the bottom,
 * the message fills the space above it, and the card's rows stack under the hint beside the copy
 * icon, each with its font.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorLayoutTest {

    @Test
    fun placesTheMessageAboveTheDetailsCard() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppContext.set(activity)
        val details = ErrorSlabView(activity)
        val layout = ErrorLayout(activity, details, BouncerErrorView(activity, ProgressProperties()))
        details.datetimeView.text = "17.12.2026 06:00"
        details.detailsView.text = "network error"
        activity.setContentView(layout.root)
        shadowOf(Looper.getMainLooper()).idle()

        val root = layout.root
        val card = layout.detailsContainer
        assertTrue("card ${card.width}x${card.height}", card.width == root.width - root.paddingLeft - root.paddingRight && card.height > 0)
        assertTrue(card.bottom < root.height && layout.messageLayout.root.bottom <= card.top)
        assertTrue(layout.messageLayout.textView.height > 0)
        with(details) {
            assertTrue("hint ${hintView.width}x${hintView.height}", hintView.width > 0 && hintView.height > 0)
            assertTrue(hintView.right <= imageView.left && imageView.width > 0)
            for ((upper, lower) in listOf(hintView, datetimeView, appIdView, detailsView).zip(
                listOf(datetimeView, appIdView, detailsView, deviceIdView))) {
                assertTrue(lower.top >= upper.bottom && lower.left == hintView.left)
            }
            assertTrue(datetimeView.width > hintView.width && datetimeView.visibility == View.VISIBLE)
            assertTrue(hintView.typeface != null && datetimeView.height > 0)
        }
    }

    /** The cancel button's background is the theme's selectable item background, a press ripple. */
    @Test
    fun cancelButtonHasTheThemesPressRipple() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppContext.set(activity)
        val view = BouncerErrorView(activity, ProgressProperties())
        assertTrue("background ${view.button.background}", view.button.background is RippleDrawable)
    }
}
