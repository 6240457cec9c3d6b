/*
 * Onboarding steps in order from WELCOME to EXIT, with steps caching the entries list.
 */
package app.onboarding2;

public enum OnboardingStep {
    WELCOME,
    OFFLINE_EVENTS,
    QUICK_SEARCH,
    GLOBAL_CONNECTIVITY,
    FLIGHT_SEARCH,
    EXIT;
    
    private static final kotlin.enums.EnumEntries<OnboardingStep> steps = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
