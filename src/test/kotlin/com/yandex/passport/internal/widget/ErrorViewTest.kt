/*
 * Checks under Robolectric that ErrorView ends up hidden above its own top when a hide, a show and
 * a second hide arrive in quick succession, while the first hide's slide is still running. The
 * main looper is driven by hand, so no animation advances until the test idles it.
 */
package com.yandex.passport.internal.widget

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The form's sliding error line: it slides in on showError and back out above its top on hideError. */
@RunWith(RobolectricTestRunner::class)
class ErrorViewTest {

    @Test
    fun anErrorShownWhileTheLastOneSlidesOutStillHides() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ErrorView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100))
        val looper = shadowOf(Looper.getMainLooper())
        // Idling once lets the first layout pass run, so measuredHeight is known before any slide
        // starts.
        looper.idle()
        view.showError("first")
        looper.idleFor(Duration.ofSeconds(1))

        // Nothing idles between these three calls, so the second show and hide land while the
        // first hide's animation is still in flight.
        view.hideError()
        view.showError("second")
        view.hideError()
        looper.idleFor(Duration.ofSeconds(1))

        assertTrue(view.measuredHeight > 0)
        // Hidden means moved up by exactly the measured height: a measured height of 100 gives
        // translationY of -100.
        assertEquals(-view.measuredHeight.toFloat(), view.translationY, 0f)
    }
}
