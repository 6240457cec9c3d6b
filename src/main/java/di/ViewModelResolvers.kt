package di

import app.calendar.di.CALENDAR_TIME_ZONE
import app.period.SearchViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.TimeZone
import org.koin.core.context.GlobalContext

/**
 * The search screen's view model, built from the app's Koin container: the calendar tab's time
 * zone, the event search, the translations, the layers, the toast sink, the marks and the user's
 * config.
 */
fun resolveViewModel(companion: SearchViewModel.Companion): SearchViewModel {
    val koin = GlobalContext.get()
    return SearchViewModel(
        koin.get<MutableStateFlow<TimeZone>>(CALENDAR_TIME_ZONE),
        koin.get(),
        koin.get(),
        koin.get(),
        koin.get(),
        koin.get(),
        koin.get(),
    )
}
