package app.ui

import app.di5.SdkInitializer
import calendar.event.CalendarEvent
import customrepetition.OpenCustomRepetitionUseCase
import eventrepeat.RepeatViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies

/**
 * The repeat sheet's view model for an event starting on [startDate] (its start of day in UTC, as
 * the sheet keeps its dates) with [repeat], from the calendar SDK's graph.
 */
fun RepeatViewModel.Companion.create(startDate: LocalDate, repeat: CalendarEvent.Repetition?): RepeatViewModel {
    val koin = SdkInitializer.getInstance().koin
    @Suppress("UNCHECKED_CAST")
    val timeZone = koin.get<StateFlow<*>>(named(SdkDependencies.SdkTimeZone.name)) as StateFlow<TimeZone>
    return RepeatViewModel(
        startDate = startDate.atStartOfDayIn(TimeZone.UTC),
        repeat = repeat,
        openCustomRepetitionUseCase = OpenCustomRepetitionUseCase(koin.get()),
        getRepeatDescriptionUseCase = koin.get(),
        translationsUseCase = koin.get(),
        timeZone = timeZone,
        reportUseCase = koin.get(),
    )
}
