/*
 * Implementers must handle page clicks; page selection and completion default to doing nothing.
 */
package app.onboarding2

public interface OnboardingCallbacks {

    public fun onPageClicked(pageId: String)

    public fun onPageSelected(pageId: String) = Unit

    public fun onDone() = Unit

    public companion object
}
