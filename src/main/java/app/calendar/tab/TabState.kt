package app.calendar.tab

/**
 * Where the app starts: Splash while it is not known yet, then the onboarding, the availability
 * intervals onboarding or the main screen.
 */
enum class TabState {
    Splash,
    Onboarding,
    AvailabilityIntervalsOnboarding,
    Main,
}
