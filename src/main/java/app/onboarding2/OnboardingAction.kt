/*
 * Wraps a single OnboardingStep, named toSlide, in a data class.
 */
package app.onboarding2

public data class OnboardingAction(val toSlide: OnboardingStep)
