/*
 * Holds a button's title, optional description, enabled flag (default true) and click callback.
 */
package app.onboarding3

data class ButtonConfig(
    val title: String,
    val description: String? = null,
    val enabled: Boolean = true,
    val onClick: () -> Unit
)
