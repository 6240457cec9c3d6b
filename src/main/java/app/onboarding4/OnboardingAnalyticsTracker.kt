/*
 * Sends onboarding analytics events to a MapSink and times both the whole flow and each slide in
 * whole seconds. finish stamps both start times and sends the screen view. trackEvent reports the
 * slide being left and restarts the slide timer. show reports the total duration and clears the
 * start time. Both timers stay null until finish runs, so any earlier duration is reported as 0.
 */
package app.onboarding4

import app.mapcall.MapSink
import app.onboarding2.OnboardingAction
import app.onboarding2.OnboardingStep
import app.onboarding2.SlideViewTracker
import kotlinx.datetime.Clock

class OnboardingAnalyticsTracker(private val analytics: MapSink) : SlideViewTracker {

    private var currentSlide: OnboardingAction = OnboardingAction(OnboardingStep.WELCOME)
    private var slideStartTime: Long? = null
    private var startTime: Long? = null

    override fun reset() {
        analytics.send("onboarding_notification_request")
    }

    override fun setVisible(granted: Boolean) {
        analytics.send("onboarding_notification_request" + if (granted) "_granted" else "_denied")
    }

    override fun show() {
        val now = Clock.System.now().toEpochMilliseconds()
        // Integer division truncates, so 2500 ms elapsed is reported as 2.
        val duration = startTime?.let { (now - it) / 1000 } ?: 0L
        analytics.send(
            "onboarding_complete",
            mapOf("duration" to duration),
        )
        startTime = null
    }

    override fun onStepChanged(slide: OnboardingStep) {
        // Calls trackEvent with no action, which logs the current slide and restarts its timer
        // without changing slides.
        trackEvent()
        analytics.send("onboarding_sign_in_" + slide.name.uppercase())
    }

    override fun trackEvent(action: OnboardingAction?) {
        val now = Clock.System.now().toEpochMilliseconds()
        val duration = slideStartTime?.let { (now - it) / 1000 } ?: 0L
        slideStartTime = now

        // The event is named after currentSlide before it is replaced, and by_transition falls
        // back to the current slide when action is null.
        val name = currentSlide.toSlide.name
        analytics.send(
            "onboarding_slide_view_" + name.uppercase(),
            mapOf("duration" to duration) + mapOf("by_transition" to (action ?: currentSlide).toSlide.name),
        )

        if (action != null) {
            currentSlide = action
        }
    }

    override fun finish() {
        startTime = Clock.System.now().toEpochMilliseconds()
        slideStartTime = Clock.System.now().toEpochMilliseconds()

        analytics.send("onboarding_screen_view")
    }

    private companion object
}
