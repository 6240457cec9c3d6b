package app.calendar.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/** Transitions of the calendar tab's secondary destinations (month, year, search, editors). */
object ScreenTransitions {
    val enter: EnterTransition = fadeIn()
    val exit: ExitTransition = fadeOut()
}
