package carouselstyle

import app.onboarding2.OnboardingCallbacks
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/**
 * The onboarding carousel's analytics callbacks, as the app's container binds them.
 */
fun OnboardingCallbacks.Companion.forOnboarding(): OnboardingCallbacks =
    GlobalContext.get().get(named("OnboardingEventsImpl"))

/**
 * The push-permission carousel's callbacks.
 */
fun OnboardingCallbacks.Companion.forPushPermission(): OnboardingCallbacks =
    GlobalContext.get().get(named("PushEventsImpl"))
