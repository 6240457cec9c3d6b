/*
 * Clears the shared editing-event state when its Compose effect is disposed, so old parameters do
 * not stay once the effect leaves composition.
 */
package app.calendar.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.util3.EventScreenParams

private class ValueResetHandle(
    private val editingEvent: MutableState<EventScreenParams?>
) : DisposableEffectResult {

    override fun dispose() {
        editingEvent.value = null
    }
}
