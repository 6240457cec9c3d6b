package app.calendar.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter

// Every raw touch event goes to onTouchEvent; the event itself is not passed on.
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.touchModifier(onTouchEvent: () -> Boolean) = pointerInteropFilter(null) {
	// The Boolean result is the filter's answer: true claims the touch stream, false lets it pass
	// through.
	onTouchEvent()
}
