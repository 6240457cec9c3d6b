@file:OptIn(ExperimentalEncodingApi::class)

package app.calendar.eventedit

import android.os.Bundle
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.calendar.animation.ScreenTransitions
import app.calendar.draft.EventDraft
import app.calendar.draft.EventStartTime
import app.calendar.screen.toNavParams
import app.util3.EventScreenParams
import event.navigation.EventRoute
import events.model.EventInitialModel
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/** What the event editor opens with: the fields of a draft. */
@Serializable
data class EventEditArgs(
    val layerId: Long?,
    val title: String?,
    val description: String?,
    val location: String?,
    val layerName: String?,
    val startMillis: Long?,
    val isAllDay: Boolean,
    val color: String?,
)

/** The editor's destination; its arguments travel as URL-safe Base64 of their JSON form. */
@Serializable
data class EventEditRoute(val args: EventEditArgs) {
    companion object {
        val typeMap: Map<KType, NavType<*>> = mapOf(
            typeOf<EventEditArgs>() to object : NavType<EventEditArgs>(false) {
                override fun get(bundle: Bundle, key: String): EventEditArgs? =
                    bundle.getString(key)?.let(::parseValue)

                override fun parseValue(value: String): EventEditArgs =
                    Json.decodeFromString(EventEditArgs.serializer(), Base64.UrlSafe.decode(value).decodeToString())

                override fun put(bundle: Bundle, key: String, value: EventEditArgs) {
                    bundle.putString(key, serializeAsValue(value))
                }

                override fun serializeAsValue(value: EventEditArgs): String =
                    Base64.UrlSafe.encode(Json.encodeToString(EventEditArgs.serializer(), value).encodeToByteArray())
            },
        )
    }
}

/**
 * Registers the event editor. The opened draft is handed on through [openedEvent] and opens the
 * event graph's sheet (event.navigation) in create mode with its fields, as a link to a new event
 * does; the sheet takes this entry's place, so closing it goes back to the schedule.
 */
fun NavGraphBuilder.eventEditDestination(navController: NavController, openedEvent: MutableState<EventDraft?>) {
    composable<EventEditRoute>(
        typeMap = EventEditRoute.typeMap,
        enterTransition = { ScreenTransitions.enter },
        exitTransition = { ScreenTransitions.exit },
    ) { entry ->
        val args = entry.toRoute<EventEditRoute>().args
        openedEvent.value = EventDraft(
            calendar = args.layerId?.let { EventDraft.Calendar(it, args.layerName) },
            title = args.title,
            description = args.description,
            location = args.location,
            startTime = args.startMillis?.let { EventStartTime(it, TimeZone.currentSystemDefault()) },
            isAllDay = args.isAllDay,
            color = args.color,
        )
        LaunchedEffect(entry) {
            val model = EventInitialModel(
                args.title, args.description, args.startMillis?.let(Instant::fromEpochMilliseconds),
                location = args.location, isAllDay = args.isAllDay,
            )
            navController.navigate(EventRoute(EventScreenParams(layerId = args.layerId, initialModel = model).toNavParams())) {
                popUpTo(entry.destination.id) { inclusive = true }
            }
        }
    }
}
