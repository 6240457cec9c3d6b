/*
 * Converts layers between the UI model UserLayer and the data model CalendarLayer in both
 * directions. Going to CalendarLayer, the layer type and visibility are wrapped in QuanoTor by
 * enum name, and each UI reminder becomes a reminder model. Coming back, missing values get
 * defaults, and each notification is turned back into a labeled ReminderUi using MonthSymbols. The
 * palette color is recomputed from the color string each time. LayerMapper exposes some of these
 * conversions as plain functions.
 */
package calendar.layer

import app.calendar.layer.CalendarLayer
import app.calendar.layer.CalendarLayerType
import app.calendar.layer.EventRepeatOption
import app.eventtime.toReminderModel
import app.eventtime.toReminderUi
import app.localization.MonthSymbols
import app.reminder.ReminderTextFormatter
import app.ui.factory.RemindersHolderUiState.ReminderUI as ReminderUi
import app.visibility.EventVisibility
import app.visibility.fromParticipantVisibility
import app.visibility.toParticipantVisibility
import calendar.event.CalendarEventNotification
import calendar.event.CalendarEventVisibility
import quanotor.QuanoTor

/**
 * Type and visibility are matched to enum constants by name, ignoring case; a name with no
 * matching constant is kept raw in QuanoTor.Undefined instead of throwing.
 */
fun UserLayer.toCalendarLayer(): CalendarLayer {
    // Both lookups start from a constant's own name, so a USER layer gives
    // QuanoTor.Value(CalendarLayerType.USER, "USER").
    return CalendarLayer(
        id = id,
        name = name,
        color = color,
        type = type.toCalendarType().name
            .let { name -> CalendarLayerType.values().find { it.name.equals(name, ignoreCase = true) }?.let { QuanoTor.Value(it, name) } ?: QuanoTor.Undefined(name) },
        remindUndecided = remindUndecided,
        isDefault = isDefault,
        isToggledOn = isToggledOn,
        isOwner = isOwner,
        notifications = notifications.map { it.reminder.toReminderModel() },
        eventVisibility = visibility.toCalendarVisibility().name.let { name -> CalendarEventVisibility.values().find { it.name.equals(name, ignoreCase = true) }?.let { QuanoTor.Value(it, name) } ?: QuanoTor.Undefined(name) },
        defaultEventsDurationMinutes = defaultEventsDurationMinutes,
        canAddEvent = canAddEvent,
        affectsAvailability = affectsAvailability,
        busynessStatus = busynessStatus
    )
}

/**
 * SUBSCRIPTION maps to FEED, and the other types map to the constant with the same name;
 * toLayerType reverses this.
 */
fun LayerType.toCalendarType(): CalendarLayerType {
    return when (this) {
        LayerType.USER -> CalendarLayerType.USER
        LayerType.SUBSCRIPTION -> CalendarLayerType.FEED
        LayerType.HOLIDAY -> CalendarLayerType.HOLIDAY
    }
}

fun EventVisibility.toCalendarVisibility(): CalendarEventVisibility = toParticipantVisibility()

/**
 * The label is text built by ReminderTextFormatter from the converted reminder, so the UI item
 * keeps both the text and the reminder it describes.
 */
private fun CalendarEventNotification.toParticipant(
    translationsUseCase: MonthSymbols
): ReminderUi = this
    .toReminderUi()
    .let { rem ->
        ReminderUi(
            label = ReminderTextFormatter.format(translationsUseCase, rem, false),
            reminder = rem
        )
    }

/**
 * A missing type is read as USER, so a layer with no type still maps to a layer type.
 */
fun CalendarLayerType?.toLayerType(): LayerType = when (this) {
    CalendarLayerType.USER, null -> LayerType.USER
    CalendarLayerType.FEED -> LayerType.SUBSCRIPTION
    CalendarLayerType.HOLIDAY -> LayerType.HOLIDAY
}

/**
 * A null isToggledOn becomes false and null notifications become an empty list. A null visibility
 * value is still passed on to fromParticipantVisibility.
 */
fun CalendarLayer.fromCalendarLayer(translationsUseCase: MonthSymbols): UserLayer = UserLayer(
    id = id,
    name = name,
    color = color,
    type = type?.value.toLayerType(),
    isDefault = isDefault,
    isToggledOn = isToggledOn ?: false,
    remindUndecided = remindUndecided,
    isOwner = isOwner,
    notifications = notifications?.map { it.toParticipant(translationsUseCase) } ?: emptyList(),
    visibility = eventVisibility
        ?.value
        .fromParticipantVisibility(),
    defaultEventsDurationMinutes = defaultEventsDurationMinutes,
    canAddEvent = canAddEvent,
    affectsAvailability = affectsAvailability,
    busynessStatus = busynessStatus,
    paletteColor = UserLayer.paletteColorByName(color)
)

/** The mappings above as its callers name them. */
object LayerMapper {
    fun fromCalendarLayer(layer: CalendarLayer, useCase: MonthSymbols): UserLayer = layer.fromCalendarLayer(useCase)
    /** The layer's default event visibility, as layers are created and updated with it. */
    fun toCalendarVisibility(visibility: EventVisibility): EventRepeatOption = when (visibility) {
        EventVisibility.VISIBILITY_ALL -> EventRepeatOption.EVERYONE
        EventVisibility.VISIBILITY_PARTICIPANTS_ONLY -> EventRepeatOption.PARTICIPANTS
    }
    // Same mapping as the LayerType extension, for callers that use the object.
    fun toCalendarType(type: LayerType): CalendarLayerType = type.toCalendarType()
}
