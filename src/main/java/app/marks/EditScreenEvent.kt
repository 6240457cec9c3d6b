/*
 * Sealed event type for the edit screen; CloseScreen carries no data.
 */
package app.marks

sealed class EditScreenEvent {
    data object CloseScreen : EditScreenEvent()
}
