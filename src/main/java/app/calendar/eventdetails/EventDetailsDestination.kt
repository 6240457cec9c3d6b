package app.calendar.eventdetails

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import kotlinx.datetime.Instant

private const val EVENT_ID = "eventId"
private const val INSTANCE_START = "instanceStart"

/** The route of one event's details: its id and the start of the occurrence that was tapped. */
fun eventDetailsRoute(eventId: Long, instanceStart: Instant): String =
    "eventDetails/$eventId?$INSTANCE_START=${instanceStart.toEpochMilliseconds()}"

/**
 * Registers the event details destination of the calendar tab. The event sheet itself belongs to
 * the event graph (event.navigation), which is not in the build yet; until then the destination
 * only holds the tapped event's place on the stack.
 */
fun NavGraphBuilder.eventDetailsDestination(navController: NavController) {
    composable(
        route = "eventDetails/{$EVENT_ID}?$INSTANCE_START={$INSTANCE_START}",
        arguments = listOf(
            navArgument(EVENT_ID) { type = NavType.LongType },
            navArgument(INSTANCE_START) { type = NavType.LongType; defaultValue = 0L },
        ),
    ) {
    }
}
