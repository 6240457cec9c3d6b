/*
 * Maps a slide id to an OnboardingStep, and any unmatched string, including lowercase ids, yields
 * GLOBAL_CONNECTIVITY.
 */
package app.onboarding4

import app.onboarding2.OnboardingStep

fun String.parseSlide(): OnboardingStep = when (this) {
    "WELCOME" -> OnboardingStep.WELCOME
    "QUICK_SEARCH" -> OnboardingStep.QUICK_SEARCH
    "OFFLINE_EVENTS" -> OnboardingStep.OFFLINE_EVENTS
    else -> OnboardingStep.GLOBAL_CONNECTIVITY
}
