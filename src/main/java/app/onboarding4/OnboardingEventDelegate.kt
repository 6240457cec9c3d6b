/*
 * Page selection and done fall through to the OnboardingCallbacks defaults, and only a page click
 * calls reset on the tracker.
 */
package app.onboarding4

import app.onboarding2.OnboardingCallbacks
import app.onboarding2.SlideViewTracker

class OnboardingEventDelegate(private val onboardingAnalyticsUseCase: SlideViewTracker) : OnboardingCallbacks {

    override fun onPageSelected(pageId: String) {
        super.onPageSelected(pageId)
    }

    override fun onDone() {
        super.onDone()
    }

    override fun onPageClicked(pageId: String) {
        onboardingAnalyticsUseCase.reset()
    }
}
