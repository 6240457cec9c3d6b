package app.account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.MutableStateFlow

// Pushes the value into this flow each time a composition brings a different one.
@Composable
fun <T> MutableStateFlow<T>.emitIfChanged(value: T) {
    // Keyed on value, so an equal value launches nothing new. The emission lands after
    // composition.
    LaunchedEffect(value) {
        this@emitIfChanged.emit(value)
    }
}
