/*
 * Onboarding tracker contract: lifecycle calls, step changes, visibility and event tracking with
 * an optional OnboardingAction. EMPTY refers to a marker object that has no members.
 */
package app.onboarding2;

public interface SlideViewTracker {
    EmptyMarker EMPTY = EmptyMarker.INSTANCE;

    void finish();

    void onStepChanged(OnboardingStep step);

    void reset();

    void setVisible(boolean z);

    void show();

    void trackEvent(OnboardingAction action);

    /**
     * Passes mask 1 to trackSlideView$default, which sets the action to null. The call is
     * therefore the same as trackEvent(null).
     */
    default void trackEvent() {
        trackSlideView$default(this, null, 1, null);
    }

    public final class EmptyMarker {
        static final EmptyMarker INSTANCE = new EmptyMarker();

        private EmptyMarker() {
        }
    }

    public static void trackSlideView$default(SlideViewTracker slideViewTracker, OnboardingAction onboardingAction, int i, Object obj) {
        // A non-null last argument marks a super call with defaults, which is not supported.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackSlideView");
        }
        if ((i & 1) != 0) {
            onboardingAction = null;
        }
        slideViewTracker.trackEvent(onboardingAction);
    }
}
