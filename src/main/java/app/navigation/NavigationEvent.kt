/*
 * Closed set of navigation targets; the login target says whether going back is allowed.
 */
package app.navigation

sealed class NavigationEvent {
    data object NavigateToMain : NavigationEvent()
    data class NavigateToLogin(val isAllowedBack: Boolean) : NavigationEvent()
    data object NavigateToPushPermission : NavigationEvent()
}
