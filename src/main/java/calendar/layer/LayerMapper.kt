package calendar.layer

import app.calendar.layer.ApiError
import app.calendar.layer.CalendarLayer
import app.calendar.layer.CalendarLayerType
import app.eventtime.toReminderModel
import app.eventtime.toReminderUi
import app.localization.MonthSymbols
import app.reminder.ReminderTextFormatter
import app.ui.factory.RemindersHolderUiState.ReminderUi
import app.visibility.EventVisibility
import app.visibility.VisibilityMapper
import calendar.event.CalendarEventNotification
import calendar.event.CalendarEventVisibility
import quanotor.QuanoTor

/**
 * Type and visibility are matched to enum constants by name, ignoring case; a name with no
 * matching constant is kept raw in QuanoTor.Undefined instead of throwing.
 */
fun UserLayer.toCalendarLayer(): CalendarLayer {
    return CalendarLayer(
        layerId = id,
        layerName = name,
        layerColor = color,
        layerType = type.toCalendarType().name
            .let { name -> CalendarLayerType.values().find { it.name.equals(name, ignoreCase = true) }?.let { QuanoTor.Value(it, name) } ?: QuanoTor.Undefined(name) },
        remindUndecided = remindUndecided,
        isDefault = isDefault,
        isToggledOn = isToggledOn,
        isOwner = isOwner,
        notifications = notifications.map { toReminderModel(it.reminder) },
        eventVisibility = visibility.toCalendarVisibility().name.let { name -> CalendarEventVisibility.values().find { it.name.equals(name, ignoreCase = true) }?.let { QuanoTor.Value(it, name) } ?: QuanoTor.Undefined(name) },
        defaultEventsDurationMinutes = defaultEventsDurationMinutes,
        canAddEvent = canAddEvent,
        affectsAvailability = affectsAvailability,
        busynessStatus = busynessStatus
    )
}

/**
 * For non-null values this inverts toLayerType: USER to USER, SUBSCRIPTION to FEED, HOLIDAY to
 * HOLIDAY.
 */
fun DateKind.toCalendarType(): CalendarLayerType {
    return when (this) {
        DateKind.USER -> CalendarLayerType.USER
        DateKind.SUBSCRIPTION -> CalendarLayerType.FEED
        DateKind.HOLIDAY -> CalendarLayerType.HOLIDAY
    }
}

fun EventVisibility.toCalendarVisibility(): ApiError = when (this) {
    EventVisibility.VISIBILITY_ALL -> ApiError.EVERYONE
    EventVisibility.VISIBILITY_PARTICIPANTS_ONLY -> ApiError.PARTICIPANTS
}

/**
 * Reminder text is formatted with the caller's month symbols and uses the reminder's actual time.
 */
private fun CalendarEventNotification.toParticipant(
    translationsUseCase: MonthSymbols
): ReminderUi = this
    .toReminderUi()
    .let { rem ->
        ReminderUi(
            value = ReminderTextFormatter.instance.format(
                symbols = translationsUseCase,
                thisReminder = rem,
                ignoreActualTime = false
            ),
            reminder = rem
        )
    }

/**
 * A null type, including a layer with no layerType, becomes USER.
 */
fun CalendarLayerType?.toLayerType(): DateKind = when (this) {
    CalendarLayerType.USER, null -> DateKind.USER
    CalendarLayerType.FEED -> DateKind.SUBSCRIPTION
    CalendarLayerType.HOLIDAY -> DateKind.HOLIDAY
}

/**
 * Missing isToggledOn becomes false and missing notifications an empty list; paletteColor is
 * recomputed from layerColor, giving CUSTOM_COLOR for unknown codes.
 */
fun CalendarLayer.fromCalendarLayer(translationsUseCase: MonthSymbols): UserLayer = UserLayer(
    id = layerId,
    name = layerName,
    color = layerColor,
    type = layerType?.value.toLayerType(),
    isDefault = isDefault,
    isToggledOn = isToggledOn ?: false,
    remindUndecided = remindUndecided,
    isOwner = isOwner,
    notifications = notifications?.map { it.toParticipant(translationsUseCase) } ?: emptyList(),
    visibility = eventVisibility
        ?.value
        .let(VisibilityMapper::fromParticipantVisibility),
    defaultEventsDurationMinutes = defaultEventsDurationMinutes,
    canAddEvent = canAddEvent,
    affectsAvailability = affectsAvailability,
    busynessStatus = busynessStatus,
    paletteColor = UserLayer.paletteColorByName(layerColor)
)
