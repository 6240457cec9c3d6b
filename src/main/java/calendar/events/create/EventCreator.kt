/*
 * Builds a calendar layer creation request from the caller's settings and passes it to the layers
 * repository. Only the name can change on the way: a blank name is swapped for a translated
 * default. Every other argument value, nullable ones included, is copied into CalendarLayerCreate
 * as given.
 */
package calendar.events.create

import busy.BusyPolicy
import calendar.event.CalendarEventNotification
import app.calendar.layer.CalendarLayerCreate
import app.calendar.layer.CalendarLayerType
import app.calendar.layer.ReminderPayload as CalendarParticipant
import app.calendar.layer.EventRepeatOption
import app.layers.LayersRepository
import app.strings.CalendarText as SharedTranslations
import app.localization.MonthSymbols as CalendarTranslationsUseCase

/**
 * Keeps no mutable state of its own, so each createEvent call depends only on its arguments and
 * the two injected collaborators.
 */
internal class EventCreatorImpl(
    private val layersRepository: LayersRepository,
    private val translationsUseCase: CalendarTranslationsUseCase
) : EventCreatorApi {

    /**
     * Returns nothing and catches nothing, so an exception from the translation lookup or from
     * createLayer reaches the caller. A name made only of spaces, such as "   ", counts as blank
     * and also gets the default.
     */
    override suspend fun createEvent(
        name: String,
        color: String,
        busynessStatus: BusyPolicy,
        defaultEventVisibility: EventRepeatOption,
        defaultEventsDurationMinutes: Long?,
        isDefault: Boolean?,
        notifications: List<CalendarEventNotification>?,
        remindUndecided: Boolean?,
        type: CalendarLayerType,
        affectsAvailability: Boolean?,
        participants: List<CalendarParticipant>?,
        feedUrl: String?
    ) {
        // A blank name falls back to the translated default name.
        val calendarName = name.takeIf { it.isNotBlank() }
            ?: translationsUseCase.getSymbol(SharedTranslations.EDIT_EVENT_DEFAULT_NAME)

        // calendarId is always null here. defaultEventsDurationMinutes goes on without unit
        // conversion, so 30 stays 30.
        layersRepository.createLayer(
            calendarId = null,
            calendarLayerCreate = CalendarLayerCreate(
                name = calendarName,
                color = color,
                busynessStatus = busynessStatus,
                defaultEventVisibility = defaultEventVisibility,
                defaultEventsDurationMinutes = defaultEventsDurationMinutes,
                isDefault = isDefault,
                notifications = notifications,
                remindUndecided = remindUndecided,
                type = type,
                notifyAboutEventChanges = affectsAvailability,
                participants = participants,
                feedUrl = feedUrl
            )
        )
    }
}
