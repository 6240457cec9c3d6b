/*
 * Routes onboarding callbacks to a SlideViewTracker. Selecting a page tracks a slide view with the
 * parsed step as the next action, a click reports a step change, and done calls finish.
 */
package app.onboarding4

import app.onboarding2.OnboardingAction
import app.onboarding2.OnboardingCallbacks
import app.onboarding2.SlideViewTracker

class OnboardingEventTracker(private val onboardingAnalyticsUseCase: SlideViewTracker) : OnboardingCallbacks {

    override fun onPageSelected(pageId: String) {
        onboardingAnalyticsUseCase.trackEvent(OnboardingAction(pageId.parseSlide()))
    }

    override fun onDone() {
        onboardingAnalyticsUseCase.finish()
    }

    override fun onPageClicked(pageId: String) {
        onboardingAnalyticsUseCase.onStepChanged(pageId.parseSlide())
    }
}
