package app.di2

import app.di.connectivity.ConnectivityDi
import app.feedbackservice.FeedbackService
import app.onboarding2.OnboardingCallbacks
import app.onboarding2.SlideViewTracker
import org.koin.core.qualifier.named

/**
 * Fails if ConnectivityDi has no SlideViewTracker definition; nothing is resolved until called.
 */
fun SlideViewTracker.Companion.getEventTracker(): SlideViewTracker = ConnectivityDi.koinApp.koin.get()

fun FeedbackService.Companion.getFeedbackService(): FeedbackService = ConnectivityDi.koinApp.koin.get()

/**
 * Two OnboardingCallbacks are registered, so the qualifier alone picks which one.
 */
fun OnboardingCallbacks.Default.getOnboardingEvents(): OnboardingCallbacks = ConnectivityDi.koinApp.koin.get(named("OnboardingEventsImpl"))

fun OnboardingCallbacks.Default.getPushEvents(): OnboardingCallbacks = ConnectivityDi.koinApp.koin.get(named("PushEventsImpl"))
