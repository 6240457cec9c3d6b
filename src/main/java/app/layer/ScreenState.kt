/*
 * Ui carries a title and color, and Finished signals that the screen is done.
 */
package app.layer

sealed interface ScreenState {
    data class Ui(val title: String, val color: String) : ScreenState
    data object Finished : ScreenState
}
