/*
 * Gives companion-style getters that fetch onboarding and feedback objects from the connectivity
 * module's Koin container.
 */
package app.di2

import app.di.connectivity.AppModule2 as ConnectivityDi
import screens.FeedbackScreen as FeedbackService
import app.onboarding2.OnboardingCallbacks
import app.onboarding2.SlideViewTracker
import org.koin.core.qualifier.named

fun SlideViewTracker.EmptyMarker.getEventTracker(): SlideViewTracker = ConnectivityDi.instance.koin.get()

fun FeedbackService.Companion.getFeedbackService(): FeedbackService = ConnectivityDi.instance.koin.get()

/**
 * The two OnboardingCallbacks getters return different bindings, chosen by the qualifiers
 * OnboardingEventsImpl and PushEventsImpl.
 */
fun OnboardingCallbacks.Companion.getOnboardingEvents(): OnboardingCallbacks = ConnectivityDi.instance.koin.get(named("OnboardingEventsImpl"))

fun OnboardingCallbacks.Companion.getPushEvents(): OnboardingCallbacks = ConnectivityDi.instance.koin.get(named("PushEventsImpl"))
